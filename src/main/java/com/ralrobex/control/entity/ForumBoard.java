package com.ralrobex.control.entity;

/**
 * Holds one forum board; pfid is the parent board's fid. Every field starts as "".
 */
public class ForumBoard {

	private String fid = "";
	private String name = "";
	private String pfid = "";

	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPfid(String pfid) {
		this.pfid = pfid;
	}
}
