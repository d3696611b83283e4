package com.ralrobex.control.sax;

import com.ralrobex.control.entity.BlogBlog;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 现场内容SAX解析handler类
 */

public class BlogBlogSaxHandler extends DefaultHandler {
	/**
	 * Holds the records of the latest parse only. It is null until startDocument runs and is
	 * replaced by each new parse.
	 */
	private List<BlogBlog> channels;
	private BlogBlog channel;
	private String elementName;

	/**
	 * @return the list
	 */
	public List<BlogBlog> getBlogBlogList() {
		return this.channels;
	}

	/**
	 * 首先创建一个list对象
	 */
	public void startDocument() throws SAXException {
		channels = new ArrayList<BlogBlog>();

	}

	public void endDucument() throws SAXException {
	}

	/**
	 * 遇到msg标签时新创建一个实体对象
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// localName may be empty when the parser is not namespace-aware, and then no msg record is
		// ever created.
		this.elementName = localName;
		if (localName.equals("msg")) {
			channel = new BlogBlog();
		}

	}

	/**
	 * 清除各字段中的标签和实体后加入list
	 */
	public void endElement(String namespaceURI, String localName, String qName) {
		this.elementName = "";
		if (localName.equals("msg")) {
			// Cleanup waits for the whole record because a tag can arrive split across several
			// characters calls. Every field must be non-null here. contentId loses only tags. The
			// other fields also lose an ampersand through the second following semicolon, so
			// "a&amp;nbsp;b" becomes "ab".
			channel.setContentId(channel.getContentId().trim().replaceAll("<[.[^<]]*>",
					""));
			channel.setUserId(channel.getUserId().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setContentBody(channel.getContentBody().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setNickName(channel.getNickName().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setShowTime(channel.getShowTime().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setPostTime(channel.getPostTime().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setShowType(channel.getShowType().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setMsgUserImage(channel.getMsgUserImage().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			// msgImage is cleaned only when the cleaned isPicture is not "0". isPicture itself is
			// stored uncleaned.
			if (!"0".equals(channel.getIsPicture().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""))) {
				channel.setMsgImage(channel.getMsgImage().trim().replaceAll(
						"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			}
			channel.setLiveUrl(channel.getLiveUrl().trim().replaceAll(
					"(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channels.add(channel);
		}

	}

	/**
	 * 在ＳＡＸ中获得标签内的一个字符串
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// One element's text may come in several calls, so each call appends, and the whole text
		// is trimmed at the end of the record. Names must match exactly, including "posttime" and
		// "Live_Url".
		String value = new String(ch, start, length);
		if (elementName.equals("contentId")) {
			channel.setContentId((channel.getContentId() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("userId")) {
			channel.setUserId((channel.getUserId() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("contentBody")) {
			channel.setContentBody((channel.getContentBody() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("nickName")) {
			channel.setNickName((channel.getNickName() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("showTime")) {
			channel.setShowTime((channel.getShowTime() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("posttime")) {
			channel.setPostTime((channel.getPostTime() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("showType")) {
			channel.setShowType((channel.getShowType() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("msgUserImage")) {
			channel.setMsgUserImage((channel.getMsgUserImage() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("isPicture")) {
			channel.setIsPicture((channel.getIsPicture() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("msgImage")) {
			channel.setMsgImage((channel.getMsgImage() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("Live_Url")) {
			channel.setLiveUrl((channel.getLiveUrl() + value)
					.replaceAll("\\n|\\r", ""));
		}
	}

}
