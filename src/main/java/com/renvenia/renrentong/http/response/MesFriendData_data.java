/*
 * One friend request message as parsed from the server, with the other user's ids, name, text,
 * avatar url and the request state, all kept as strings.
 */
package com.renvenia.renrentong.http.response;

/**
 * A friend request message; friends_status "3" waiting for me, "2" accepted, "1" waiting for the other.
 */
public class MesFriendData_data {

	private String friends_id;
	private String mid;
	private String username;
	private String content;
	private String friends_status;
	private String url;

	public String getFriends_id() {
		return friends_id;
	}

	public String getMid() {
		return mid;
	}

	public String getUsername() {
		return username;
	}

	public String getContent() {
		return content;
	}

	public String getFriends_status() {
		return friends_status;
	}

	/**
	 * The only setter, so a row's request state can be changed on the client, for example from "3"
	 * to "2", without reloading the list.
	 */
	public void setFriends_status(String friends_status) {
		this.friends_status = friends_status;
	}

	public String getUrl() {
		return url;
	}
}
