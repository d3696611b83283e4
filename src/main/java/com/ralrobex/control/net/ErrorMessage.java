package com.ralrobex.control.net;

/**
 * The title and text of a dialog that the controller shows.
 */
public class ErrorMessage {

	private String errorTitle;
	private String errorDetail;

	public ErrorMessage(String errorTitle, String errorDetail) {
		this.errorTitle = errorTitle;
		this.errorDetail = errorDetail;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public String getErrorDetail() {
		return errorDetail;
	}
}
