package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * One student of a homework's class, by name; is_submit 1 when the homework was handed in.
 */
public class ClassWorkData {

	private String truename;
	private int is_submit;
	private ArrayList<ReplyResponse> reply_data;

	public String getTruename() {
		return truename;
	}

	public int getIs_submit() {
		return is_submit;
	}

	public ArrayList<ReplyResponse> getReply_data() {
		return reply_data;
	}
}
