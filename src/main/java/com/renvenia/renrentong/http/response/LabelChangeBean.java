/*
 * Wraps the tag edit result as a LabData in data.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmoments/edittag.
 */
public class LabelChangeBean {

	private LabData data;

	public LabData getData() {
		return data;
	}
}
