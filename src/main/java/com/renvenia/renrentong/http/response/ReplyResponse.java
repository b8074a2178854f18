package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * A student's reply to a homework.
 */
public class ReplyResponse {

	private ArrayList<AttchResponse> attachment;

	public ArrayList<AttchResponse> getAttachment() {
		return attachment;
	}
}
