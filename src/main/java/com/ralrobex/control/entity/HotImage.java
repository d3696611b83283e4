/*
 * Adds an image URL string, empty by default, to HotBase's three fields.
 */
package com.ralrobex.control.entity;

public class HotImage extends HotBase {
	
	private String hotImageUrl = "";
	
	public String getHotImageUrl() {
		return hotImageUrl;
	}

	public void setHotImageUrl(String hotImageUrl) {
		this.hotImageUrl = hotImageUrl;
	}

}
