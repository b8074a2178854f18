/*
 * Holds the fields of a feedback or self-statement post. Through AsyncHttpManager each is sent
 * under its field name, and one never set is left out.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 用户反馈、自我陈述请求参数
 */
public class AddMessageBean extends BaseRequest {

	private String uid;
	private String categoryId;
	private String content;
	private String attachmentImg;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAttachmentImg(String attachmentImg) {
		this.attachmentImg = attachmentImg;
	}
}
