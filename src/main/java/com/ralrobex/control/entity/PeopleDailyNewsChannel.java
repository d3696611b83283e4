/*
 * Holds six text values describing one page entry of an issue, each starting empty and stored
 * unchecked by its setter.
 */
package com.ralrobex.control.entity;

public class PeopleDailyNewsChannel {

	private String pdnChannelDay = "";// 日期
	/**
	 * The page number and the article count are strings, so they need parsing before any numeric
	 * use; sorted as text, "10" comes before "9".
	 */
	private String pdnChannelPageNum = "";// 版面号
	private String pdnChannelPageName = "";// 版面名称
	private String pdnChannelImage = "";// 队报刊的图片
	private String pdnChannelArticleNum = "";// 板块包含的文章数
	private String pdnChannelPageUrl = "";// 版面地址
	
	
	public String getPdnChannelDay() {
		return pdnChannelDay;
	}
	public void setPdnChannelDay(String pdnChannelDay) {
		this.pdnChannelDay = pdnChannelDay;
	}
	public String getPdnChannelPageNum() {
		return pdnChannelPageNum;
	}
	public void setPdnChannelPageNum(String pdnChannelPageNum) {
		this.pdnChannelPageNum = pdnChannelPageNum;
	}
	public String getPdnChannelPageName() {
		return pdnChannelPageName;
	}
	public void setPdnChannelPageName(String pdnChannelPageName) {
		this.pdnChannelPageName = pdnChannelPageName;
	}
	public String getPdnChannelImage() {
		return pdnChannelImage;
	}
	public void setPdnChannelImage(String pdnChannelImage) {
		this.pdnChannelImage = pdnChannelImage;
	}
	/**
	 * Each setter here comes before its getter, unlike the pairs above, and the order has no
	 * effect on behaviour.
	 */
	public void setPdnChannelArticleNum(String pdnChannelArticleNum) {
		this.pdnChannelArticleNum = pdnChannelArticleNum;
	}
	public String getPdnChannelArticleNum() {
		return pdnChannelArticleNum;
	}
	public void setPdnChannelPageUrl(String pdnChannelPageUrl) {
		this.pdnChannelPageUrl = pdnChannelPageUrl;
	}
	public String getPdnChannelPageUrl() {
		return pdnChannelPageUrl;
	}
	
}
