/*
 * Wraps one full moment, as a ClassTagBean, in data.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmoments/detail.
 */
public class CommentBean {

	private ClassTagBean data;

	public ClassTagBean getData() {
		return data;
	}
}
