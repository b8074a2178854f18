/*
 * A note record as parsed from the server, with four string fields read through getters only; it
 * is Serializable, so a whole note can be written out with Java serialization.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A note; update_at in seconds.
 */
public class NotData_data implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String content;
	private String update_at;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUpdate_at() {
		return update_at;
	}
}
