/*
 * Adds one string flag, empty by default, to the fields inherited from HotBase.
 */
package com.ralrobex.control.entity;

public class HotChannel extends HotBase {
	
	private String hotFlag = "";
	
	public String getHotFlag() {
		return hotFlag;
	}

	public void setHotFlag(String hotFlag) {
		this.hotFlag = hotFlag;
	}

}
