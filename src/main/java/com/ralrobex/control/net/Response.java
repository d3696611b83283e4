/*
 * Holds a reply's size, error code, message length and message text as four independent values.
 * Nothing here parses bytes or checks that the message length matches the text.
 */
package com.ralrobex.control.net;

public class Response {
	
	private int dwSize;
	private int wErrorCode;
	private int dwMsgLength;
	private String msg;
	
	/**
	 * All fields stay at 0 and null until set.
	 */
	public Response() {

	}
	
	public Response(int dwSize,int wErrorCode,int dwMsgLength,String msg) {
		this.dwSize = dwSize;
		this.wErrorCode = wErrorCode;
		this.dwMsgLength = dwMsgLength;
		this.msg = msg;
	}
	
	public int getDwSize() {
		return dwSize;
	}

	public void setDwSize(int dwSize) {
		this.dwSize = dwSize;
	}
	public int getwErrorCode() {
		return wErrorCode;
	}
	public void setwErrorCode(int wErrorCode) {
		this.wErrorCode = wErrorCode;
	}
	public int getDwMsgLength() {
		return dwMsgLength;
	}
	public void setDwMsgLength(int dwMsgLength) {
		this.dwMsgLength = dwMsgLength;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	

}
