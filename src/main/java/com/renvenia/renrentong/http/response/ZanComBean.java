/*
 * Holds one entry linking a user, by uid, username, truename and head_img, to a moments_id, plus
 * an is_cancel value, all through plain accessors.
 */
package com.renvenia.renrentong.http.response;

public class ZanComBean {
	private int uid;
	private int moments_id;
	private String username;
	private String truename;
	private String head_img;
	
	/**
	 * is_cancel is kept as a String, not an int or boolean, so callers compare its text; it stays
	 * null until set.
	 */
	private String is_cancel;
	public String getIs_cancel() {
		return is_cancel;
	}

	public void setIs_cancel(String is_cancel) {
		this.is_cancel = is_cancel;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getMoments_id() {
		return moments_id;
	}

	public void setMoments_id(int moments_id) {
		this.moments_id = moments_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
	
}
