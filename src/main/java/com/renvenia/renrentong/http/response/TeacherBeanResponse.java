/*
 * Holds a response with an error code, a message, a TeLoginData payload and the two display fields
 * activeDegree and backgroundImage, each with a plain getter and setter. It extends BaseResponse
 * and is Serializable under a fixed UID.
 */
package com.renvenia.renrentong.http.response;

import com.renvenia.renrentong.http.BaseResponse;

import java.io.Serializable;

public class TeacherBeanResponse extends BaseResponse implements Serializable {

	/**
	 * 老师登陆返回
	 */
	private static final long serialVersionUID = 1L;
	private int err_no;
	private String message;
	private TeLoginData data;
	/**
	 * activeDegree and backgroundImage sit beside data, not inside it. LoginData keeps its own
	 * copies of both.
	 */
	private String activeDegree;
	private String backgroundImage;

	public int getErr_no() {
		return err_no;
	}

	public void setErr_no(int err_no) {
		this.err_no = err_no;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public TeLoginData getData() {
		return data;
	}

	public void setData(TeLoginData data) {
		this.data = data;
	}

	public String getActiveDegree() {
		return activeDegree;
	}

	public void setActiveDegree(String activeDegree) {
		this.activeDegree = activeDegree;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}
}
