/*
 * Wraps the search hits; getData returns the stored list itself.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /appfriends/searchfriends.
 */
public class SeachResponse {

	private ArrayList<SeachData> data;

	public ArrayList<SeachData> getData() {
		return data;
	}
}
