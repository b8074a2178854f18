/*
 * Gathers the filters for a teacher's tag statistics: the teacher and role, the class, a type, and
 * a student uid and tag id that narrow the rows. The fields match NewTagBean without term; unset
 * ints stay 0 and Strings stay null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 老师标签统计请求参数
 */
public class TeacherCBean extends BaseRequest {

	private int uid;
	private String identify;
	private String classId;
	private int type;
	private int studentUid;
	private int tagId;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setStudentUid(int studentUid) {
		this.studentUid = studentUid;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}
}
