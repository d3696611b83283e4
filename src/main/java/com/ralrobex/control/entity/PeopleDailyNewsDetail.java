/*
 * Holds fourteen text values for one article record: id, title, author, body, date, source, links
 * and picture details. Each starts as an empty string, so an unread field is "" rather than null.
 */
package com.ralrobex.control.entity;

public class PeopleDailyNewsDetail {

	private String pdnNsId = "";
	private String pdnTitle = "";
	private String pdnAuthor = "";
	private String pdnContent = "";
	/**
	 * The date is stored as given text with no format enforced, so any parsing belongs to the
	 * caller.
	 */
	private String pdnNsDate = "";
	private String pdnSource = "";
	private String pdnWebUrl = "";
	/**
	 * The picture count is a string, kept apart from the single name, URL and text fields below;
	 * nothing ties the count to those values or checks that it is numeric.
	 */
	private String pdnPicCount = "";
	private String pdnPicName = "";
	private String pdnPicUrl = "";
	private String pdnPicTxt = "";
	/**
	 * Page number and page name are free text, and the number needs parsing before numeric use.
	 */
	private String pdnPageNum = "";
	private String pdnPageName = "";
	private String pdnPdfLink = "";

	public String getPdnNsId() {
		return pdnNsId;
	}

	/**
	 * Every setter stores its argument as is, so passing null replaces the empty default and later
	 * getters return null.
	 */
	public void setPdnNsId(String pdnNsId) {
		this.pdnNsId = pdnNsId;
	}

	public String getPdnTitle() {
		return pdnTitle;
	}

	public void setPdnTitle(String pdnTitle) {
		this.pdnTitle = pdnTitle;
	}

	public String getPdnAuthor() {
		return pdnAuthor;
	}

	public void setPdnAuthor(String pdnAuthor) {
		this.pdnAuthor = pdnAuthor;
	}

	public String getPdnContent() {
		return pdnContent;
	}

	public void setPdnContent(String pdnContent) {
		this.pdnContent = pdnContent;
	}

	public String getPdnNsDate() {
		return pdnNsDate;
	}

	public void setPdnNsDate(String pdnNsDate) {
		this.pdnNsDate = pdnNsDate;
	}

	public String getPdnSource() {
		return pdnSource;
	}

	public void setPdnSource(String pdnSource) {
		this.pdnSource = pdnSource;
	}

	public String getPdnWebUrl() {
		return pdnWebUrl;
	}

	public void setPdnWebUrl(String pdnWebUrl) {
		this.pdnWebUrl = pdnWebUrl;
	}

	public String getPdnPicCount() {
		return pdnPicCount;
	}

	public void setPdnPicCount(String pdnPicCount) {
		this.pdnPicCount = pdnPicCount;
	}

	public String getPdnPicName() {
		return pdnPicName;
	}

	public void setPdnPicName(String pdnPicName) {
		this.pdnPicName = pdnPicName;
	}

	public String getPdnPicUrl() {
		return pdnPicUrl;
	}

	public void setPdnPicUrl(String pdnPicUrl) {
		this.pdnPicUrl = pdnPicUrl;
	}

	public String getPdnPicTxt() {
		return pdnPicTxt;
	}

	public void setPdnPicTxt(String pdnPicTxt) {
		this.pdnPicTxt = pdnPicTxt;
	}

	public String getPdnPageNum() {
		return pdnPageNum;
	}

	public void setPdnPageNum(String pdnPageNum) {
		this.pdnPageNum = pdnPageNum;
	}

	public String getPdnPageName() {
		return pdnPageName;
	}

	public void setPdnPageName(String pdnPageName) {
		this.pdnPageName = pdnPageName;
	}

	public String getPdnPdfLink() {
		return pdnPdfLink;
	}

	public void setPdnPdfLink(String pdnPdfLink) {
		this.pdnPdfLink = pdnPdfLink;
	}

}
