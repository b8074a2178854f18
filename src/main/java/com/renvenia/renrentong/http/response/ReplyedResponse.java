package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmoments/addReply: the comment made.
 */
public class ReplyedResponse {

	private ClassRepliesBean data;

	public ClassRepliesBean getData() {
		return data;
	}
}
