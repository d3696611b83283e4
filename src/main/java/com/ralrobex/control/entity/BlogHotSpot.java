package com.ralrobex.control.entity;

/**
 * Holds one hot spot of the blog tab. Every field starts as "", since the handler appends to it.
 */
public class BlogHotSpot {

	private String title = "";
	private String link = "";
	private String memo = "";

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
}
