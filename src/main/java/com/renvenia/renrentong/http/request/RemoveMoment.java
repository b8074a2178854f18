/*
 * Identifies the moment to delete and the user acting on it; identify is an int here, unlike the
 * String identify in other requests.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 删除动态请求参数
 */
public class RemoveMoment extends BaseRequest {

	private int momentsId;
	private int uid;
	private int identify;

	public void setMomentsId(int momentsId) {
		this.momentsId = momentsId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setIdentify(int identify) {
		this.identify = identify;
	}
}
