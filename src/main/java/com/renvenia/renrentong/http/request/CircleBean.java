/*
 * Sent as uid and identity; both are ints, so through AsyncHttpManager unset ones go as 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 获取圈子列表请求参数
 */
public class CircleBean extends BaseRequest {

	private int uid;
	private int identity;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}
}
