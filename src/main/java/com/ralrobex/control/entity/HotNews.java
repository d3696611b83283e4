/*
 * Adds one source string, empty by default, to HotBase's three fields.
 */
package com.ralrobex.control.entity;

public class HotNews extends HotBase {
	
	private String hotSource = "";

	public String getHotSource() {
		return hotSource;
	}

	public void setHotSource(String hotSource) {
		this.hotSource = hotSource;
	}
	
	

}
