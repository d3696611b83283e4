/*
 * Shared base for HotChannel, HotImage and HotNews: an id, a URL and a title, all strings that
 * start empty.
 */
package com.ralrobex.control.entity;

public class HotBase {
	
	private String hotId = "";
	private String hotUrl = "";
	private String hotTitle = "";
	
	public String getHotId() {
		return hotId;
	}
	public void setHotId(String hotId) {
		this.hotId = hotId;
	}
	public String getHotUrl() {
		return hotUrl;
	}
	public void setHotUrl(String hotUrl) {
		this.hotUrl = hotUrl;
	}
	public String getHotTitle() {
		return hotTitle;
	}
	public void setHotTitle(String hotTitle) {
		this.hotTitle = hotTitle;
	}
	
	
	

}
