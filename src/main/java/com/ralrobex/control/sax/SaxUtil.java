/*
 * Fetches remote XML feeds and parses each one into a list of entities. Every method takes the
 * same path: it builds a fresh handler, gets an XMLReader for it from the given Sax, opens the
 * URL, parses the stream, then reads the list back from the handler cast to its concrete type. A
 * caught exception leaves the result null, while a feed that parses with no records gives the
 * handler's list, which can be empty. No state is kept between calls; each call's own handler
 * holds it.
 */
package com.ralrobex.control.sax;

import com.ralrobex.control.entity.BlogBlog;
import com.ralrobex.control.entity.BlogHotCrowd;
import com.ralrobex.control.entity.BlogHotSpot;
import com.ralrobex.control.entity.BlogTalkMsg;
import com.ralrobex.control.entity.ForumBoard;
import com.ralrobex.control.entity.ForumMessage;
import com.ralrobex.control.entity.HotBase;
import com.ralrobex.control.entity.HotChannel;
import com.ralrobex.control.entity.HotImage;
import com.ralrobex.control.entity.HotNews;
import com.ralrobex.control.entity.PeopleDailyNewsChannel;
import com.ralrobex.control.entity.PeopleDailyNewsDetail;
import com.ralrobex.control.util.EncryptionUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SaxUtil {
	public static final List<HotChannel> getHotChannelList(final Sax sax) {
		// The result stays null unless parsing completes, because it is assigned only afterwards.
		// Any exception, including one thrown from the handler, is swallowed here.
		List<HotChannel> channels = null;
		try {
			DefaultHandler handler = new HotChannelSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL(
					"http://mobile.app.news.example/wapnews/rsslist.xml");
			// The raw byte stream goes to the parser, which takes the character encoding from the
			// XML itself.
			reader.parse(new InputSource(url.openStream()));
			channels = ((HotChannelSaxHandler) handler).getHotChannelList();
		} catch (Exception e) {
		}
		return channels;
	}

	/**
	 * The caller supplies the address, so this method serves any feed in the ITEM format with a
	 * SOURCE field.
	 */
	public static final List<HotNews> getHotNewsList(Sax sax, String addr) {
		List<HotNews> news = null;
		try {
			DefaultHandler handler = new HotNewsSaxHandler();
			XMLReader reader = sax.getReader(handler);
			// addr must be an absolute URL. A malformed one raises MalformedURLException, which
			// the catch turns into a null result.
			URL url = new URL(addr);
			reader.parse(new InputSource(url.openStream()));
			news = ((HotNewsSaxHandler) handler).getHotNewsList();
		} catch (Exception e) {
		}
		return news;
	}
	/**
	 * Same flow as getHotNewsList, but the subject handler keeps no source field.
	 */
	public static final List<HotBase> getHotSubjectList(Sax sax, String addr) {
		List<HotBase> news = null;
		try {
			DefaultHandler handler = new HotSubjectSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL(addr);
			reader.parse(new InputSource(url.openStream()));
			news = ((HotSubjectSaxHandler) handler).getHotSubjectList();
		} catch (Exception e) {
		}
		return news;
	}
	public static final List<HotImage> getHotImageList(Sax sax, String addr) {
		List<HotImage> news = null;
		try {
			DefaultHandler handler = new HotImageSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL(addr);
			reader.parse(new InputSource(url.openStream()));
			news = ((HotImageSaxHandler) handler).getHotImageList();
		} catch (Exception e) {
		}
		return news;
	}
	/**
	 * 报纸版面列表
	 * @param sax
	 * @return 版面列表，出错时为 null
	 */
	public static final List<PeopleDailyNewsChannel> getPDPList(Sax sax){
		List<PeopleDailyNewsChannel> news = null;
		try {
			DefaultHandler handler = new PeopleDailyPageSaxHandler();
			XMLReader reader = sax.getReader(handler);
			// The address is fixed, and no argument selects a different feed.
			URL url = new URL("http://mobile.app.news.example/wapnews/daily_pagelist.php");
			reader.parse(new InputSource(url.openStream()));
			news = ((PeopleDailyPageSaxHandler)handler).getPageLists();
		} catch (Exception e) {}
		return news ;
	}
	public static final List<PeopleDailyNewsDetail> getPDNList(Sax sax, String addr) {
		List<PeopleDailyNewsDetail> news = null;
		try {
			DefaultHandler handler = new PeopleDailyNewsSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL(addr);
			// This feed is read through EncryptionUtil instead of the raw URL stream.
			reader.parse(new InputSource(EncryptionUtil.getXML(EncryptionUtil
					.getSource(url))));
			// Any exception from EncryptionUtil is caught like a network failure, and the result
			// stays null.
			news = ((PeopleDailyNewsSaxHandler) handler).getPDNDetailLists();
		} catch (Exception e) {
		}
		return news;
	}
	/**
	 * The four microblog methods below differ only in their fixed address and their handler type.
	 */
	public static final List<BlogTalkMsg> getTalkMsgList(final Sax sax){
		List<BlogTalkMsg> news = null;
		try {
			DefaultHandler handler = new BlogTalkMsgSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL("http://t.news.example/PublishTalksAction.action");
			reader.parse(new InputSource(url.openStream()));
			news = ((BlogTalkMsgSaxHandler) handler).getBlogTalkMsgList();
		} catch (Exception e) {
		}
		return news;
	}
	public static final List<BlogHotCrowd> getHotCrowdList(final Sax sax){
		List<BlogHotCrowd> news = null;
		try {
			DefaultHandler handler = new BlogHotCrowdSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL("http://t.news.example/PublishCrowdAction.action");
			reader.parse(new InputSource(url.openStream()));
			news = ((BlogHotCrowdSaxHandler) handler).getBlogHotCrowdList();
		} catch (Exception e) {
		}
		return news;
	}
	public static final List<BlogHotSpot> getHotSpotList(final Sax sax){
		List<BlogHotSpot> news = null;
		try {
			DefaultHandler handler = new BlogHotSpotSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL("http://t.news.example/phonehotspot.action");
			reader.parse(new InputSource(url.openStream()));
			news = ((BlogHotSpotSaxHandler) handler).getBlogHotSpotList();
		} catch (Exception e) {
		}
		return news;
	}
	public static final List<BlogBlog> getBlogList(final Sax sax){
		List<BlogBlog> news = null;
		try {
			DefaultHandler handler = new BlogBlogSaxHandler();
			XMLReader reader = sax.getReader(handler);
			URL url = new URL("http://t.news.example/phonelivelink.action");
			reader.parse(new InputSource(url.openStream()));
			news = ((BlogBlogSaxHandler) handler).getBlogBlogList();
		} catch (Exception e) {
		}
		return news;
	}
	/**
	 * 获取 论坛所有板块或某板块下得子板块
	 * @param sax
	 * @param pfid 父板块 id，为 null 或 "0" 时获取所有板块
	 * @return 板块列表，出错时为 null
	 */
    public static final List<ForumBoard> getForumBoards(Sax sax, String pfid) {
        List<ForumBoard> boards = null;
        // Only MalformedURLException, IOException and SAXException are caught here, so an
        // unchecked exception from the reader or the handler reaches the caller instead of
        // producing null.
        try {
            DefaultHandler handler = new ForumBoardSaxHandler();
            XMLReader reader = sax.getReader(handler);
            URL url;
			// A null or "0" pfid selects the top-level list. Any other value, say "12", is sent as
			// the fid parameter. Both requests ask for count 100 from begin 0.
			if (pfid == null || pfid.equals("0")) {
				url = new URL("http://liuyan.news.example/interface/forumlist.php?begin=0&count=100");
			} else {
				url = new URL("http://liuyan.news.example/interface/forumlist.php?fid="
	                    + pfid + "&begin=0&count=100");
			}
            reader.parse(new InputSource(url.openStream()));
            // pfid goes to the handler unchanged, null included.
            boards = ((ForumBoardSaxHandler) handler).getBoards(pfid);
        } catch (MalformedURLException e) {
        } catch (IOException | SAXException e) {
        }
        return boards;
    }
	/**
	 * 帖子列表
	 * @param sax
	 * @param fid
	 * @param start
	 * @return 帖子列表，出错时为 null
	 */
    public static final List<ForumMessage> getForumMessages(Sax sax, String fid, int start) {
        List<ForumMessage> messages = null;
        try {
            DefaultHandler handler = new ForumMessageSaxHandler();
            XMLReader reader = sax.getReader(handler);
            // start becomes the begin parameter with a fixed count of 20, so start 40 sends begin
            // 40 and count 20.
            URL url = new URL(
                    "http://liuyan.news.example/interface/threadlist.php?fid="
                            + fid + "&begin=" + start + "&count=20");
            reader.parse(new InputSource(url.openStream()));
            // fid is both sent in the query and passed to the handler.
            messages = ((ForumMessageSaxHandler) handler).getMessage(fid);
        } catch (MalformedURLException e) {
        } catch (IOException | SAXException e) {
        }
        return messages;
    }
}
