// Stand-in for the in-app billing result (IabResult role): a response code and a message.
package com.norrono.strikeshooting.pricing;

public class BillingResult {

	static final int OK = 0;
	static final int USER_CANCELED = 1;

	private final int code;
	private final String message;

	BillingResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public boolean isSuccess() {
		return code == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (code " + code + ")";
	}
}
