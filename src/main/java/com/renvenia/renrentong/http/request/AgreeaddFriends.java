/*
 * Carries friendsId and messageId for accepting a friend request; unset fields stay null and are
 * not sent.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 同意添加好友请求参数
 */
public class AgreeaddFriends extends BaseRequest {

	private String friendsId;
	private String messageId;

	public void setFriendsId(String friendsId) {
		this.friendsId = friendsId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
