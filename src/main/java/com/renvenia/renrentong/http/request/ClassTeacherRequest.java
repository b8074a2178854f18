/*
 * Pages the sent-message list by uid and page; an unset page is sent as 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 我发送的消息列表请求参数
 */
public class ClassTeacherRequest extends BaseRequest {

	private int uid;
	private int page;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
