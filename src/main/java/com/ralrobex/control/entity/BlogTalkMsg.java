/*
 * Plain holder for one talk message read from the blog feed: a title, a time, a memo, two picture
 * addresses and an interview address, each read and replaced through its own getter and setter.
 */
package com.ralrobex.control.entity;

/**
 * Holds one talk message of the blog tab. Every field starts as "", since the handler appends to it.
 */
public class BlogTalkMsg {

	/**
	 * The setters store exactly what they are given, so passing null replaces this "" start value
	 * with null.
	 */
	private String title = "";
	private String time = "";
	private String memo = "";
	private String honoredPic = "";
	private String comperePic = "";
	private String interviewUrl = "";

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getHonoredPic() {
		return honoredPic;
	}
	public void setHonoredPic(String honoredPic) {
		this.honoredPic = honoredPic;
	}
	public String getComperePic() {
		return comperePic;
	}
	public void setComperePic(String comperePic) {
		this.comperePic = comperePic;
	}
	public String getInterviewUrl() {
		return interviewUrl;
	}
	public void setInterviewUrl(String interviewUrl) {
		this.interviewUrl = interviewUrl;
	}
}
