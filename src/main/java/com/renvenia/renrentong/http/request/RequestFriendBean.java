/*
 * Holds four user ids, fromUid, toUid, uid and friendsUid, for inviting or removing a friend; any
 * id that is not set stays 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 邀请好友、删除好友请求参数
 */
public class RequestFriendBean extends BaseRequest {

	private int fromUid;
	private int toUid;
	private int uid;
	private int friendsUid;

	public void setFromUid(int fromUid) {
		this.fromUid = fromUid;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setFriendsUid(int friendsUid) {
		this.friendsUid = friendsUid;
	}
}
