/*
 * Names the moment and the user toggling a like on it; both ints default to 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 点赞或取消请求参数
 */
public class RequestZanBean extends BaseRequest {

	private int momentsId;
	private int uid;

	public void setMomentsId(int momentsId) {
		this.momentsId = momentsId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
