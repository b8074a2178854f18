/*
 * Carries a class id and a circle id as set; an unset circleId stays 0 and an unset classId stays
 * null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 圈子名片请求参数
 */
public class EditAskBean extends BaseRequest {

	private String classId;
	private int circleId;

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}
}
