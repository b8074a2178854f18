/*
 * A comment row prepared for display: who wrote it, the text, and whom it answers. Every field
 * except to_truename has a setter, so rows can be built or changed in client code, while
 * to_truename only comes from parsing.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A comment line as a list shows it; num_id 1 top level, 2 a reply to a comment (client only).
 */
public class ToreplyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String from_truename;
	private int from_uid;
	/**
	 * The id of the comment being answered; as an int it is 0 when never set.
	 */
	private int to_reply_id;
	private String to_truename;
	private int num_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFrom_truename() {
		return from_truename;
	}

	public void setFrom_truename(String from_truename) {
		this.from_truename = from_truename;
	}

	public int getFrom_uid() {
		return from_uid;
	}

	public void setFrom_uid(int from_uid) {
		this.from_uid = from_uid;
	}

	public int getTo_reply_id() {
		return to_reply_id;
	}

	public void setTo_reply_id(int to_reply_id) {
		this.to_reply_id = to_reply_id;
	}

	/**
	 * No setter exists for this field, so a row built in code keeps to_truename null.
	 */
	public String getTo_truename() {
		return to_truename;
	}

	public int getNum_id() {
		return num_id;
	}

	public void setNum_id(int num_id) {
		this.num_id = num_id;
	}
}
