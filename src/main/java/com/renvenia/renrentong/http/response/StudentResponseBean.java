/*
 * Wraps the student homework page in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /apptask/studenttasklist.
 */
public class StudentResponseBean {

	private StudentDataBean data;

	public StudentDataBean getData() {
		return data;
	}
}
