/*
 * Describes one mentioned user: uid, display name, avatar, and two int markers, is_friends and
 * identify, which have getters but no setters.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A user mentioned (@) in a moment.
 */
public class ClassAtsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int uid;
	private String truename;
	private String head_img;
	/**
	 * Both markers hold 0 when no value was filled in, so a missing value reads the same as 0.
	 */
	private int is_friends;
	private int identify;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public int getIs_friends() {
		return is_friends;
	}

	public int getIdentify() {
		return identify;
	}
}
