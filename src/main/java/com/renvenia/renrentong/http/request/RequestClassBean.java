/*
 * Holds the user, a class id, a circle id and the page wanted for a moments list; an unset
 * circleId or currentPage stays 0, and an unset classId stays null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 班级、圈子动态列表请求参数
 */
public class RequestClassBean extends BaseRequest {

	private int uid;
	private String classId;
	private int circleId;
	private int currentPage;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
