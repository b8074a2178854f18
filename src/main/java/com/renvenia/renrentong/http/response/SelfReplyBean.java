/*
 * A reply to a feedback item with its text, a timestamp string and image attachments.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply to a feedback item.
 */
public class SelfReplyBean implements Serializable {

	/**
	 * Because the class is Serializable, every ImgAttachment in the list must be Serializable as
	 * well, or writing the reply out fails.
	 */
	private static final long serialVersionUID = 1L;

	private String content;
	private String update_at;
	private ArrayList<ImgAttachment> attachment;

	public String getContent() {
		return content;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public ArrayList<ImgAttachment> getAttachment() {
		return attachment;
	}
}
