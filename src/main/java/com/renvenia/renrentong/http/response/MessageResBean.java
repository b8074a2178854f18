/*
 * Wraps the list of classes; getData hands back the stored list itself, so flags set on its items
 * are seen by every holder of the list.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /appmessage/getsendclassidlist.
 */
public class MessageResBean {

	private ArrayList<MessageData> data;

	public ArrayList<MessageData> getData() {
		return data;
	}
}
