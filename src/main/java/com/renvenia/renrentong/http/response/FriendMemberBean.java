package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of /appfriends/friendslist; also carries picked members between screens.
 */
public class FriendMemberBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<FreindData> data;

	public ArrayList<FreindData> getData() {
		return data;
	}

	public void setData(ArrayList<FreindData> data) {
		this.data = data;
	}
}
