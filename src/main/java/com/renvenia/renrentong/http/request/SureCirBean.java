/*
 * Pairs the confirming user's id with the id of the moment being confirmed; both stay 0 until set.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 班主任确认未入圈家长请求参数
 */
public class SureCirBean extends BaseRequest {

	private int uid;
	private int momentsId;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setMomentsId(int momentsId) {
		this.momentsId = momentsId;
	}
}
