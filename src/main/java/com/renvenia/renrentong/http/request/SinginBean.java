/*
 * Shared by several list requests, this bean holds a user id and two paging fields, page and
 * currentPage, which are set independently; whichever is left unset stays 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 签到、积分、反馈列表、消息列表请求参数
 */
public class SinginBean extends BaseRequest {

	private int uid;
	private int page;
	private int currentPage;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
