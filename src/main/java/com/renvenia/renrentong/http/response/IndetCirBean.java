/*
 * Wraps the user's circles as CirBean rows in data.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /appmoments/circlelist.
 */
public class IndetCirBean {

	private ArrayList<CirBean> data;

	public ArrayList<CirBean> getData() {
		return data;
	}
}
