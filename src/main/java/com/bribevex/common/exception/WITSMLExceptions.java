package com.bribevex.common.exception;

/**
 * The one failure type of the store. A code constructor records the short return code (-201
 * duplicate, -204 nothing matched, -205 more than one matched, -299 any other error, -999
 * internal) in CODE, a message constructor records the text in ERRORMSG; the DAOs read CODE back
 * when they rethrow.
 */
public class WITSMLExceptions extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public static short CODE;

	public static String ERRORMSG;

	public WITSMLExceptions(short code) {
		super(String.valueOf(code));
		CODE = code;
	}

	public WITSMLExceptions(String message) {
		super(message);
		ERRORMSG = message;
	}
}
