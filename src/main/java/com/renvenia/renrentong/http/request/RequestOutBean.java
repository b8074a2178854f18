/*
 * Names the circle and the user for leaving or deleting a circle; both ids default to 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 删除、退出圈子请求参数
 */
public class RequestOutBean extends BaseRequest {

	private int circleId;
	private int uid;

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
