/*
 * Describes a new comment: the moment it belongs to, its text, the writer and the addressee, and
 * toReplyId for the comment being answered. Ints left unset stay 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 添加评论请求参数
 */
public class RequestReplyBean extends BaseRequest {

	private int momentsId;
	private String content;
	private int fromUid;
	private int toUid;
	private int toReplyId;

	public void setMomentsId(int momentsId) {
		this.momentsId = momentsId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromUid(int fromUid) {
		this.fromUid = fromUid;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public void setToReplyId(int toReplyId) {
		this.toReplyId = toReplyId;
	}
}
