/*
 * Carries only the error number and message of the notes save call; no data body is parsed.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appnotes/insertandupdatenotes.
 */
public class PublishedData {

	private int err_no;
	private String message;

	public int getErr_no() {
		return err_no;
	}

	public String getMessage() {
		return message;
	}
}
