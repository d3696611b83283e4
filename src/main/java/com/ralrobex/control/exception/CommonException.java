/*
 * Checked exception that wraps an ErrorMessage and takes that message's detail text as its own
 * exception message.
 */
package com.ralrobex.control.exception;

import com.ralrobex.control.net.ErrorMessage;

/**
 * Carries the message that ClientController.createDialog shows.
 */
public class CommonException extends Exception {

	private static final long serialVersionUID = 1L;

	private ErrorMessage errorMessage;

	public CommonException(ErrorMessage errorMessage) {
		// A null ErrorMessage throws NullPointerException here, before the field is set.
		super(errorMessage.getErrorDetail());
		this.errorMessage = errorMessage;
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}
}
