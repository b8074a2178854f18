/*
 * Wraps the note list page in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appnotes/noteslist.
 */
public class NotListData {

	private NotData data;

	public NotData getData() {
		return data;
	}
}
