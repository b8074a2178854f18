/*
 * Wraps the profile reply body in one data field, read through getData.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmember/personaldata.
 */
public class PersonSelfBean {

	private PerSonData data;

	public PerSonData getData() {
		return data;
	}
}
