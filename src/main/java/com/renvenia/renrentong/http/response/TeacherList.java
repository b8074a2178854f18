/*
 * One homework a teacher published, with its class name, title and counts, read through getters
 * only.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A homework a teacher published.
 */
public class TeacherList implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String class_name;
	private String title;
	/**
	 * Both counts are strings; a caller wanting a figure such as 12 of 40 replied must parse
	 * reply_count and class_member_count first.
	 */
	private String reply_count;
	private String class_member_count;

	public int getId() {
		return id;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getTitle() {
		return title;
	}

	public String getReply_count() {
		return reply_count;
	}

	public String getClass_member_count() {
		return class_member_count;
	}
}
