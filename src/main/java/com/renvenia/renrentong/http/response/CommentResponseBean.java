/*
 * Wraps the like result as a ZanComBean in data.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmoments/like.
 */
public class CommentResponseBean {

	private ZanComBean data;

	public ZanComBean getData() {
		return data;
	}
}
