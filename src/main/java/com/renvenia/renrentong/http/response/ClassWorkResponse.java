/*
 * Wraps the per-student rows for a homework's class as a list of ClassWorkData in data.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /apptask/replystudentlist.
 */
public class ClassWorkResponse {

	private ArrayList<ClassWorkData> data;

	public ArrayList<ClassWorkData> getData() {
		return data;
	}
}
