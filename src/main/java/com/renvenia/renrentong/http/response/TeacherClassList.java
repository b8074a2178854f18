/*
 * One message a teacher sent, with its time as a raw string, the class name and the text, read
 * through getters only.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A message a teacher sent.
 */
public class TeacherClassList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String create_at;
	private String classname;
	private String content;

	public String getCreate_at() {
		return create_at;
	}

	public String getClassname() {
		return classname;
	}

	public String getContent() {
		return content;
	}
}
