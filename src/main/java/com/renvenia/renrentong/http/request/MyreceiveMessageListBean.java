/*
 * Asks for one page of received messages for a user, filtered by category_id; uid is a String
 * here, and an unset page or category stays 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 收到的消息列表请求参数
 */
public class MyreceiveMessageListBean extends BaseRequest {

	private String uid;
	private int page;
	private int category_id;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
}
