/*
 * An ApiException2 that may carry an Intent. When an Intent is set, getMessage returns a fixed
 * prompt to re-enter credentials instead of the superclass message.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;

public class LoginRequiredException extends ApiException2 {

	/**
	 * Set only by the Intent constructor; every other constructor leaves it null.
	 */
	private Intent intent;

	public LoginRequiredException() {
		super();
	}

	public LoginRequiredException(final NetworkResponse response) {
		super(response);
	}

	public LoginRequiredException(final java.lang.String detailMessage) {
		super(detailMessage);
	}

	public LoginRequiredException(final Intent intent) {
		super();
		this.intent = intent;
	}

	public LoginRequiredException(final java.lang.String message, final java.lang.Exception reason) {
		super(message, reason);
	}


	public Intent getIntent() {
		return this.intent;
	}

	@Override
	public java.lang.String getMessage() {
		if (this.intent != null) {
			return "User needs to (re)enter credentials.";
		}
		return super.getMessage();
	}
}
