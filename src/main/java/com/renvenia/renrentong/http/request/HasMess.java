/*
 * Carries just the user id whose new-message state is asked for.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 是否有新消息请求参数
 */
public class HasMess extends BaseRequest {

	private int uid;

	public void setUid(int uid) {
		this.uid = uid;
	}
}
