/*
 * One search hit with the few fields a result row needs.
 */
package com.renvenia.renrentong.http.response;

/**
 * A user found by a search.
 */
public class SeachData {

	/**
	 * uid is an int here, unlike the string uid of PersonExt; identify is a string here, unlike
	 * the int in PerSonData.
	 */
	private int uid;
	private String identify;
	private String head_img;
	private String truename;

	public int getUid() {
		return uid;
	}

	public String getIdentify() {
		return identify;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getTruename() {
		return truename;
	}
}
