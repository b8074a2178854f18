/*
 * Int fields uid, momentsId and currentPage; AsyncHttpManager sends all three, so any not set goes
 * out as 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 动态圈详情、可发送的班级列表请求参数
 */
public class CircleDel extends BaseRequest {

	private int uid;
	private int momentsId;
	private int currentPage;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setMomentsId(int momentsId) {
		this.momentsId = momentsId;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
