/*
 * Asks for one page of a user's notes; uid is a String, and currentPage stays 0 until set.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 便条列表请求参数
 */
public class NotListBean extends BaseRequest {

	private String uid;
	private int currentPage;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
