/*
 * Wraps the friend request message page in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmessage/getMyFriendsMessageList.
 */
public class MessFriendListData {

	private MessFriendData data;

	public MessFriendData getData() {
		return data;
	}
}
