/*
 * Names a moment and the tag to put on it, by tag id and by text, plus the editing user; each
 * setter only stores its value.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 标签编辑请求参数
 */
public class LabelCreatBean extends BaseRequest {

	private int momentsId;
	private String tag;
	private int tagId;
	private int uid;

	public void setMomentsId(int momentsId) {
		this.momentsId = momentsId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
