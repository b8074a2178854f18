/*
 * Carries uid, homeworkId and status for a homework update; as ints they are always sent, as 0
 * when unset.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 更新作业状态请求参数
 */
public class ClassHome extends BaseRequest {

	private int uid;
	private int homeworkId;
	private int status;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setHomeworkId(int homeworkId) {
		this.homeworkId = homeworkId;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
