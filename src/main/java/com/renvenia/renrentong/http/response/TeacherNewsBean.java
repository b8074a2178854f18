/*
 * Wraps the teacher's sent message page in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmessage/getMysendMessageList.
 */
public class TeacherNewsBean {

	private TeacherAskBean data;

	public TeacherAskBean getData() {
		return data;
	}
}
