/*
 * Holds the user id, page number and status for a student task-list request. Each value is written
 * through a setter and never read inside the class.
 */
package com.renvenia.renrentong.activity.fragment;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 学生任务列表请求参数
 */
public class StudentClassBean extends BaseRequest {

	private int uid;
	private int currentPage;
	private int status;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
