/*
 * Models the reply of the student login call: an error number, a message and a LoginData record,
 * all set by parsing and read through getters only.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * Student login reply of /appuser/login.
 */
public class LoginBeanResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int err_no;
	private String message;
	private LoginData data;

	public int getErr_no() {
		return err_no;
	}

	public String getMessage() {
		return message;
	}

	public LoginData getData() {
		return data;
	}
}
