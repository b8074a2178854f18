package com.renvenia.renrentong.http.response;

/**
 * A file attached to a homework.
 */
public class StudentAttBean {

	private String src;
	private String ori_name;

	public String getSrc() {
		return src;
	}

	public String getOri_name() {
		return ori_name;
	}
}
