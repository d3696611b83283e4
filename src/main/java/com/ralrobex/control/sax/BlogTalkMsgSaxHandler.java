package com.ralrobex.control.sax;

import com.ralrobex.control.entity.BlogTalkMsg;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 名嘴执言访谈SAX解析handler类
 */

public class BlogTalkMsgSaxHandler extends DefaultHandler {
	/**
	 * Each startDocument replaces this list. The getter returns whatever the last parse built, or
	 * null before any parse.
	 */
	private List<BlogTalkMsg> channels;
	private BlogTalkMsg channel;
	private String elementName;

	/**
	 * @return the list
	 */
	public List<BlogTalkMsg> getBlogTalkMsgList() {
		return this.channels;
	}

	/**
	 * 首先创建一个list对象
	 */
	public void startDocument() throws SAXException {
		channels = new ArrayList<BlogTalkMsg>();

	}

	public void endDucument() throws SAXException {
	}

	/**
	 * 遇到talkMsg标签时新创建一个实体对象
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Cleared at end tags, so whitespace after a field is appended to no field.
		this.elementName = localName;
		if (localName.equals("talkMsg")) {
			channel = new BlogTalkMsg();
		}

	}

	/**
	 * 清除各字段中的标签和实体后加入list
	 */
	public void endElement(String namespaceURI, String localName, String qName) {
		this.elementName = "";
		if (localName.equals("talkMsg")) {
			// interviewUrl loses only tags. The other fields also drop an ampersand through the
			// second semicolon after it: "A &amp; B; C" loses "&amp; B;". All getters must be
			// non-null.
			channel.setInterviewUrl(channel.getInterviewUrl().trim().replaceAll("<[.[^<]]*>", ""));
			channel.setTitle(channel.getTitle().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setTime(channel.getTime().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setMemo(channel.getMemo().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setHonoredPic(channel.getHonoredPic().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channel.setComperePic(channel.getComperePic().trim().replaceAll("(<[.[^<]]*>)|(\\&[^;]+\\;[^;]+\\;)", ""));
			channels.add(channel);
		}

	}

	/**
	 * 在ＳＡＸ中获得标签内的一个字符串
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A field element appearing before the first talkMsg meets a null channel. Text is
		// appended per chunk and trimmed as a whole at the end of the record.
		String value = new String(ch, start, length);
		if (elementName.equals("interviewUrl")) {
			channel.setInterviewUrl((channel.getInterviewUrl() + value)
					.replaceAll("\\n|\\r", ""));
		} else if (elementName.equals("title")) {
			channel.setTitle((channel.getTitle() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("time")) {
			channel.setTime((channel.getTime() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("memo")) {
			channel.setMemo((channel.getMemo() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("honoredPic")) {
			channel.setHonoredPic((channel.getHonoredPic() + value).replaceAll(
					"\\n|\\r", ""));
		} else if (elementName.equals("comperePic")) {
			channel.setComperePic((channel.getComperePic() + value).replaceAll(
					"\\n|\\r", ""));
		} 
	}

}
