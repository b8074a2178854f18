/*
 * Holds two user ids, uid and userId, and the page wanted of a personal space's moments; all three
 * default to 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 个人空间动态列表请求参数
 */
public class RequestSelfBean extends BaseRequest {

	private int uid;
	private int userId;
	private int currentPage;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
