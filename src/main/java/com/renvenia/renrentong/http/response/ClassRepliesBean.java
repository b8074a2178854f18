/*
 * Holds one comment: its id, text, the writer's name and uid, the id of the comment it answers,
 * and toReply, the nested replies as ToreplyBean rows. There are getters only, so toReply stays
 * null if it was never filled.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A top-level comment on a moment with the replies made to it.
 */
public class ClassRepliesBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String from_truename;
	private int from_uid;
	private int to_reply_id;
	private ArrayList<ToreplyBean> toReply;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getFrom_truename() {
		return from_truename;
	}

	public int getFrom_uid() {
		return from_uid;
	}

	public int getTo_reply_id() {
		return to_reply_id;
	}

	public ArrayList<ToreplyBean> getToReply() {
		return toReply;
	}
}
