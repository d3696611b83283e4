/*
 * Plain holder of eleven text values for one record, each starting as an empty string so an unset
 * field reads as "" rather than null.
 */
package com.ralrobex.control.entity;

public class BlogBlog {
	
	private String contentId = "";
	private String userId = "";
	private String contentBody = "";
	private String nickName = "";
	/**
	 * Both times are kept as plain strings that nothing here parses or formats, so comparing them
	 * orders text, not time.
	 */
	private String showTime = "";
	private String postTime = "";
	private String showType = "";
	private String msgUserImage = "";
	/**
	 * Kept as a string rather than a boolean, so callers test it by string comparison.
	 */
	private String isPicture = "";
	private String msgImage = "";
	/**
	 * Stored unchecked, and no URL syntax is validated.
	 */
	private String liveUrl = "";
	
	public String getContentId() {
		return contentId;
	}
	/**
	 * Setters store whatever they are given, including null, which replaces the empty-string
	 * default.
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getContentBody() {
		return contentBody;
	}
	public void setContentBody(String contentBody) {
		this.contentBody = contentBody;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public String getPostTime() {
		return postTime;
	}
	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}
	public String getShowType() {
		return showType;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	public String getMsgUserImage() {
		return msgUserImage;
	}
	public void setMsgUserImage(String msgUserImage) {
		this.msgUserImage = msgUserImage;
	}
	public String getIsPicture() {
		return isPicture;
	}
	public void setIsPicture(String isPicture) {
		this.isPicture = isPicture;
	}
	public String getMsgImage() {
		return msgImage;
	}
	public void setMsgImage(String msgImage) {
		this.msgImage = msgImage;
	}
	public String getLiveUrl() {
		return liveUrl;
	}
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	

}
