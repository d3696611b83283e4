/*
 * Shared constants for the app: load type flags, keys passed between components, service
 * addresses, tab positions, and the paired key and view id arrays that list adapters use. Each key
 * array lists the map keys for one kind of row, and its VALUES partner lists the view ids they
 * fill. An adapter that pairs them by index, such as MySimpleAdapter, binds only as many keys as
 * there are ids.
 */
package com.ralrobex.control.util;

import com.ralrobex.control.ui.R;

public class StringUtil {
	
	/**
	 * The four load flags are the distinct values 0 to 3, so they can be used as switch cases.
	 */
	public static final int LOAD_NEWS_DATA = 0;   // 新闻数据加载标识
	
	public static final int LOAD_TOPIC_DATA = 1;  // 话题数据加载标识
	
	public static final int LOAD_IMAGE_DATA = 2;  // 图片报料数据加载标识
	
	public static final int LOAD_BLOG = 3;        // blog数据加载标识
	
	public static final String TABTEXT = "TABTEXT";	 // tab的文字
	
	public static final String OPEN = "OPEN";   // 打开、就绪
	
	public static final String CLOSE = "CLOSE"; // 关闭、暂停

	public static final String NULL = "NULL";
	
	/**
	 * This is a separate state from OPEN and CLOSE and marks that every open operation is mutually
	 * exclusive.
	 */
	public static final String ALL_CLOSE = "ALLCLOSE";  // 所有操作的打开都互斥行为
	
	public static final String EXCEPTION = "EX"; // 网络请求过程中发生异常
	public static final String ERROR_CODE = "CODE";
	
	public static final String SEND_URL_ADDR = "URL";
	
	public static final String COMMAND = "COMMAND";
	
	public static final String FORUM_BOARDS = "BORADS";
	
	public static final String F_CHECKED_POSTION = "F_POSTION";
	
	public static final String FORUM_FID = "FID";
	
	public static final String FORUM_MESSAGE = "MESSAGE";
	
	public static final String P_CHECKED_POSTION = "POSTION";
		
	public static final String FORUM_RESULT = "RESULT";
	
	public static final String NET = "NET";
	
	public static final String PORT = "PORT";	
		
	public static final String TABWIDGET_TEXTVIEW = "TABWIDGET_TEXTVIEW";
	
	public static final String TABWIDGET_KEY = "TABWIDGET_KEY";
	
	public static final String IP = "IP";
	
	public static final String SET= "set";	// 设置模块
	
	public static final String BLOG = "blog";	 // 话题模块
	public static final String BLOG_TYPE = "BLOG_TYPE";
	public static final String BLOG_HOTSPOT = "HOTSPOT";
	public static final String BLOG_HOTSPOT_ADDR = "http://weibo.newsapp.example/phonehotspot.action";
	public static final String BLOG_LIVELINK_ADDR = "http://weibo.newsapp.example/phonelivelink.action";
	
	public static final String BLOG_HOTCROWD = "HOTCROWD";
	public static final String BLOG_HOTCROWD_ADDR = "http://weibo.newsapp.example/PublishCrowdAction.action";
	
	public static final String BLOG_TALKMSG = "TALKMSG";
	public static final String BLOG_TALKMSG_ADDR = "http://weibo.newsapp.example/PublishTalksAction.action";
	
	public static final String BLOG_BLOG = "BLOG";
	
	public static final String PEOPLE = "people";
	
	public static final String PEOPLE_CHANNEL = "PEOPLE_CHANNEL";
	
	public static final String NEWS = "news";   // 新闻模块
	
	public static final String NEWS_TYPE = "NEWS_TYPE";
		
	public static final String HOT_CHANNEL = "HOT_CHANNEL";
	
	public static final String HOT_NEWS = "HOT_NEWS";
	
	public static final String TOPIC_NEWS = "TOPIC_NEWS";
	
	public static final String IMAGE_NEWS = "IMAGE_NEWS";
	
	public static final String PEOPLE_NEWS = "PEOPLE_NEWS";
	
	/**
	 * MySimpleAdapter stores the tapped row's date and page number under these two keys before it
	 * requests the newspaper news list.
	 */
	public static final String PEOPLE_NEWS_DATE = "NEWS_DATE";
	
	public static final String PEOPLE_NEWS_PAGENUM = "NEWS_PAGENUM";
	
	public static final String HOT_WAPNEWS_ADDR = "http://mobile.newsapp.example/wapnews/rsslist.xml";
	
	public static final String PEOPLEDAILY_PAGELIST_ADDR = "http://mobile.newsapp.example/wapnews/daily_pagelist.php";
	
	/**
	 * Joins the two arguments into the query as day and pid without encoding them. With pageNum
	 * "3" the query ends in "&pid=3", so the page number must already have its text stripped, as
	 * getPageNum does.
	 */
	public static String getPeopleDailyNewsListUrl(String pidDate, String pageNum) {
		return "http://mobile.newsapp.example/wapnews/daily_newslist.php?day="+ pidDate+ "&pid="+ pageNum;
	}
	
	/**
	 * The forum board and message addresses end in "?", so the caller appends the query parameters
	 * directly.
	 */
	public static final String FORUM_BOARD_ADDR = "http://forum.newsapp.example/interface/forumlist.php?";      
	
	public static final String FORUM_MESSAGE_ADDR = "http://forum.newsapp.example/interface/threadlist.php?";
	
	public static final String FORUM_DETAIL_ADDR = "http://forum.newsapp.example/viewthread.php?tid=";
	
	public static final String FORUM_TITLE = "FORUM_TITLE";
	
	public static final String FORUM = "forum";    // 民声模块

	public static final String CURRENT_TAB = "TAB";    // 做为tabHost通信的key
	
	/**
	 * The tab positions run from 1 to 5, but the TabEnum ordinals below run from 0 to 4, so the
	 * two differ by one.
	 */
	public static final int TAB_KEY_NEWS = 1;   // tab 位置
	
	public static final int TAB_KEY_PEOPLE = 2;  // tab 位置
	
	public static final int TAB_KEY_FORUM = 3;  // tab 位置
	
	public static final int TAB_KEY_BLOG = 4;  // tab 位置
	
	public static final int TAB_KEY_SET = 5;  // tab 位置
	
	public static final String HELP_GUIDE = "GUIDE"; // 帮助
	
	/**
	 * 各列表每项显示内容所对应的key
	 */
	public static final String[]HOT_NEWS_ITEM_KEYS =
	{ "hot_news_title","hot_news_source","hot_news_url"};  // 热点新闻的列表显示项	
	
	/**
	 * Index pairing puts the first key, hot_topic_source, into the one title view, and the URL key
	 * is not bound.
	 */
	public static final String[]HOT_TOPIC_ITEM_KEYS =
	{ "hot_topic_source","hot_topic_url"};  // 话题讨论的列表显示项
	
	public static final String[]HOT_IMAGE_ITEM_KEYS =
	{ "hot_image_title","hot_image_source","hot_image_url"};  // 图片报料的列表显示项
	
	/**
	 * For newspaper pages the date is the second key and the page number the third. These are the
	 * positions MySimpleAdapter reads in getDate and getPageNum.
	 */
	public static final String[]PD_PAGE_ITEM_KEYS =
	{ "pd_page_image","pd_page_date","pd_page_pagenum",
		"pd_page_artnum", "pd_page_pagename"};  // 报纸版面列表显示项
	
	/**
	 * Five keys but four ids, so pd_news_url is carried in the map without being shown.
	 */
	public static final String[]PD_NEWS_ITEM_KEYS =
	{"pd_news_image", "pd_news_title","pd_news_date","pd_news_source","pd_news_url"};  // 报纸新闻列表显示项
	
	public static final String[]FORUM_BOARD_ITEM_KEYS =
	{"forum_board"};  // 版块列表内容显示项
	
	public static final String[]FORUM_MESSAGE_ITEM_KEYS =
	{"forum_message_subject","forum_message_reply","forum_message_content","forum_message_url"};  // 留言列表内容显示项
	
	/**
	 * Six keys against five ids; the two image keys fill the two image views, and msg_url is not
	 * bound.
	 */
	public static final String[]TALK_MSG_ITEM_KEYS =
	{"msg_title","msg_time","msg_content","msg_h_image","msg_c_image","msg_url"};  // 圈子留言列表内容显示项
	
	public static final String[]HOT_CROWD_ITEM_KEYS = 
	{"crowd_pic","crowd_title","corwd_content","crowd_number","crowd_url"};   // 热点圈子列表内容显示项
	
	/**
	 * Seven keys against six ids, so blog_url is the one left unbound.
	 */
	public static final String[]BLOG_ARTICLE_KEYS = 
	{"blog_image","blog_name","blog_content","blog_time","blog_source","blog_contentImage","blog_url"};
	
	public static final int[] HOT_NEWS_ITEM_VALUES =
	{R.id.news_list_item_title,R.id.news_list_item_source};  // 热点新闻的列表显示项
	
	public static final int[] HOT_TOPIC_ITEM_VALUES = 
	{R.id.topic_list_item_title};  // 话题讨论的列表显示项
	
	public static final int[] HOT_IMAGE_ITEM_VALUES = 
	{ R.id.image_list_item_title,R.id.image_list_item_source};  // 图片报料的列表显示项
	
	public static final int[] PD_PAGE_ITEM_VALUES =
	{R.id.pdn_page_list_item_image, R.id.pdn_page_list_item_date,R.id.pdn_page_list_item_pagenum,
		R.id.pdn_page_list_item_article_num,R.id.pdn_page_list_item_pagename};  // 报纸版面列表显示项
	
	public static final int[] PD_NEWS_ITEM_VALUES =
	{R.id.pdn_news_list_image, R.id.pdn_news_list_title,R.id.pdn_news_list_date,R.id.pdn_news_list_source};  // 报纸新闻列表显示项
	
	public static final int[] FORUM_BOARD_ITEM_VALUES =
	{R.id.board_list_item_title};  // 版块列表内容显示项
	
	public static final int[] FORUM_MESSAGE_ITEM_VALUES =
	{R.id.forum_message_subject,R.id.forum_message_reply,R.id.forum_message_content};  // 留言列表内容显示项
	
	public static final int[] TALK_MSG_ITEM_VALUES =
	{R.id.blog_talk_msg_title,R.id.blog_talk_msg_time,R.id.blog_talk_msg_content,R.id.blog_talk_msg_image,R.id.blog_talk_msg_image2};  // 圈子留言列表内容显示项
	
	public static final int[] HOT_CROWD_ITEM_VALUES = 
	{R.id.hot_crowd_pic, R.id.hot_crowd_title, R.id.hot_crowd_content,R.id.hot_crowd_number};  // 热点圈子列表内容显示项
	
	public static final int[] BLOG_ARTICLE_VALUES = 
	{R.id.article_pic, R.id.article_name, R.id.article_content, R.id.article_time,
		R.id.article_source,R.id.article_content_image};  // 文章列表内容显示项
	
	/**
	 * The enum order matches the order of the TAB_KEY constants.
	 */
	public enum TabEnum{
		News,People,Forum,Blog,Set
	}
}
