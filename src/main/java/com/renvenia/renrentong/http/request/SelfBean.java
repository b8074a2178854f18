/*
 * Holds an int identify plus two user ids, userId and uid, for fetching personal info; values that
 * are not set stay 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 个人信息请求参数
 */
public class SelfBean extends BaseRequest {

	private int identify;
	private int userId;
	private int uid;

	public void setIdentify(int identify) {
		this.identify = identify;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
