package com.bribevex.core.bo.exception;

/**
 * A return code (as text) and its message, stored in "exceptions".
 */
public class Exceptions {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
