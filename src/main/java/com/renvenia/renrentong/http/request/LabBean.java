/*
 * Carries one class id, held as an int here, unlike the String classId in other requests.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 标签列表请求参数
 */
public class LabBean extends BaseRequest {

	private int classId;

	public void setClassId(int classId) {
		this.classId = classId;
	}
}
