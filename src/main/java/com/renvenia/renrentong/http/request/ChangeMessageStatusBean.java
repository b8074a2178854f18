/*
 * Sends message_id, under that exact name, to mark one message read.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 消息变为已读请求参数
 */
public class ChangeMessageStatusBean extends BaseRequest {

	private String message_id;

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
}
