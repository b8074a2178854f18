/*
 * Holds the user id, the role string identify and the class id for a student's tag statistics; the
 * Strings stay null until set.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 学生标签统计请求参数
 */
public class StudentCBean extends BaseRequest {

	private int uid;
	private String identify;
	private String classId;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}
}
