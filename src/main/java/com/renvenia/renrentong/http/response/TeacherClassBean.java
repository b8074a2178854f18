/*
 * Request parameters for a teacher's list: the user id and page number, set through setters only
 * and sent along with whatever BaseRequest carries.
 */
package com.renvenia.renrentong.http.response;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 老师任务列表请求参数
 */
public class TeacherClassBean extends BaseRequest {

	private int uid;
	private int currentPage;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
