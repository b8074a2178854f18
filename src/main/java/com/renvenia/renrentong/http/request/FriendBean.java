/*
 * Holds a user id plus a class id and a circle id; ints left unset stay 0, and the setters only
 * store values.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 好友列表、动态圈成员请求参数
 */
public class FriendBean extends BaseRequest {

	private int uid;
	private int class_id;
	private int circle_id;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}
}
