/*
 * The body of a profile reply: avatar, friendship flag and identity at top level, with the
 * detailed fields nested in a PersonExt.
 */
package com.renvenia.renrentong.http.response;

/**
 * A user's profile.
 */
public class PerSonData {

	private String head_img;
	private String is_friends;
	/**
	 * identify is an int here, while SeachData holds the same name as a string.
	 */
	private int identify;
	private PersonExt ext_data;

	public String getHead_img() {
		return head_img;
	}

	public String getIs_friends() {
		return is_friends;
	}

	public int getIdentify() {
		return identify;
	}

	public PersonExt getExt_data() {
		return ext_data;
	}
}
