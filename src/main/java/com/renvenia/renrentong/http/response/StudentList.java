/*
 * One homework row in a student's list: int id, title and a raw creation time string, read through
 * getters only.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A homework in a student's list.
 */
public class StudentList implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String create_at;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreate_at() {
		return create_at;
	}
}
