/*
 * Wraps the teacher homework page in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /apptask/teachertasklist.
 */
public class TeacherResponseBean {

	private TeacherDataBean data;

	public TeacherDataBean getData() {
		return data;
	}
}
