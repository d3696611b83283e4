/*
 * Holds five text values for one listing entry, each defaulting to an empty string and set or read
 * without any checks.
 */
package com.ralrobex.control.entity;

public class BlogHotCrowd {
	
	private String title = "";
	private String crowdUrl = "";
	/**
	 * The count is held as text, so it must be parsed before any arithmetic or numeric sort.
	 */
	private String crowdCount = "";
	private String crowdMemo = "";
	private String crowdPic = "";
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCrowdUrl() {
		return crowdUrl;
	}
	public void setCrowdUrl(String crowdUrl) {
		this.crowdUrl = crowdUrl;
	}
	public String getCrowdCount() {
		return crowdCount;
	}
	public void setCrowdCount(String crowdCount) {
		this.crowdCount = crowdCount;
	}
	public String getCrowdMemo() {
		return crowdMemo;
	}
	public void setCrowdMemo(String crowdMemo) {
		this.crowdMemo = crowdMemo;
	}
	public String getCrowdPic() {
		return crowdPic;
	}
	public void setCrowdPic(String crowdPic) {
		this.crowdPic = crowdPic;
	}

}
