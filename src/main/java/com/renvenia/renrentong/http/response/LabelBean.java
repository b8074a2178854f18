/*
 * Wraps the available moment tags as LabelData rows in data.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /appmoments/taglist.
 */
public class LabelBean {

	private ArrayList<LabelData> data;

	public ArrayList<LabelData> getData() {
		return data;
	}
}
