/*
 * Declares the client's network and feed operations. Each one takes no arguments and returns
 * nothing, so in the shown implementation the inputs and results pass through a shared context,
 * and every failure is reported as a CommonException.
 */
package com.ralrobex.control.service;

import com.ralrobex.control.exception.CommonException;

public interface ClientService {

	public void setIpAndPort() throws CommonException;
	
	public void sendMessage() throws CommonException;
	
	public void getHotChannelList() throws CommonException;
	
	public void getHotNewsList() throws CommonException;
	
	public void getHotTopicList() throws CommonException;
	
	public void getHotImageList() throws CommonException;
	
	public void getPeopleDailyPageList() throws CommonException;
	
	public void getPeopleDailyNewsList() throws CommonException;
	
	public void getForumBoardsList() throws CommonException;
	
	public void getForumMessageList() throws CommonException;
	
	public void getBlogTalkMsgList() throws CommonException;
	
	public void getBlogHotCrowdList() throws CommonException;
	
	public void getBlogHotSpotList() throws CommonException;
	
	public void getBlogBlogList() throws CommonException;

}
