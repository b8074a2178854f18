/*
 * Wraps the credits reply with an error number and a LoginData body; the body is read through
 * getdata, spelled in lower case.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmember/getcreditsinfo.
 */
public class SinginreBean {

	private int err_no;
	private LoginData data;

	public int getErr_no() {
		return err_no;
	}

	public LoginData getdata() {
		return data;
	}
}
