/*
 * Holds the sender uid, a class id as a String and the message content; each setter stores its
 * value unchanged.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 发送消息请求参数
 */
public class MessDel extends BaseRequest {

	private int uid;
	private String classid;
	private String content;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
