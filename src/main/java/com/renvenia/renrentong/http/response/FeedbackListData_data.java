/*
 * Holds one feedback item: its category, text, last update time, attached images, and replies as
 * SelfReplyBean rows. There are getters only, and update_at stays a String, so turning it into a
 * date is left to the reader; a value of "1000" in seconds, for example, is 1000000 milliseconds.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A feedback item: category_id "1" usage problem, "2" suggestion; update_at in seconds.
 */
public class FeedbackListData_data implements Serializable {

	private static final long serialVersionUID = 1L;

	private String category_id;
	private String content;
	private String update_at;
	private ArrayList<ImgAttachment> attachment;
	private ArrayList<SelfReplyBean> reply;

	public String getCategory_id() {
		return category_id;
	}

	public String getContent() {
		return content;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public ArrayList<ImgAttachment> getAttachment() {
		return attachment;
	}

	public ArrayList<SelfReplyBean> getReply() {
		return reply;
	}
}
