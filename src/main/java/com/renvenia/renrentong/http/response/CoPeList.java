package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * A copy of the moments shown, kept on the client.
 */
public class CoPeList {

	private ArrayList<ClassTagBean> copydata = new ArrayList<ClassTagBean>();

	public ArrayList<ClassTagBean> getCopydata() {
		return copydata;
	}
}
