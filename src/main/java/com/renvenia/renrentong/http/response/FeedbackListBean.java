/*
 * Wraps one page of feedback, a FeedbackListData, in data.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appfeedback/getfeedbacklist.
 */
public class FeedbackListBean {

	private FeedbackListData data;

	public FeedbackListData getData() {
		return data;
	}
}
