/*
 * Asks for one task's details by homeworkId, which is sent as 0 if never set.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 任务详情请求参数
 */
public class DetailClassBean extends BaseRequest {

	private int homeworkId;

	public void setHomeworkId(int homeworkId) {
		this.homeworkId = homeworkId;
	}
}
