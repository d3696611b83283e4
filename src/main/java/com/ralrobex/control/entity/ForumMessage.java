package com.ralrobex.control.entity;

/**
 * Holds one forum thread; fid is the board it belongs to. Every field starts as "".
 */
public class ForumMessage {

	private String tid = "";
	private String replied = "";
	private String subject = "";
	private String content = "";
	private String fid = "";

	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getReplied() {
		return replied;
	}
	public void setReplied(String replied) {
		this.replied = replied;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
}
