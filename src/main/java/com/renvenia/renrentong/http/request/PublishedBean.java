/*
 * Carries a note's author uid, title, content and notes id, all as Strings; any field that is not
 * set stays null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 发布、更新便条请求参数
 */
public class PublishedBean extends BaseRequest {

	private String uid;
	private String title;
	private String content;
	private String notesId;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNotesId(String notesId) {
		this.notesId = notesId;
	}
}
