/*
 * Gathers the parameters for tag statistics and self-statement requests: the asking user and role,
 * the class, a term and a type, and a tag id and student uid that narrow the result. Each setter
 * only stores its value, so ints left unset stay 0 and Strings stay null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 标签统计、自我陈述请求参数
 */
public class NewTagBean extends BaseRequest {

	private int uid;
	private String identify;
	private String classId;
	private int term;
	private int type;
	private int tagId;
	private int studentUid;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setStudentUid(int studentUid) {
		this.studentUid = studentUid;
	}
}
