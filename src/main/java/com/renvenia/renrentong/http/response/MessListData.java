/*
 * Wraps the received message page in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmessage/getmyreceivemessagelist.
 */
public class MessListData {

	private MessData data;

	public MessData getData() {
		return data;
	}
}
