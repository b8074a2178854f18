/*
 * Pairs the feedback items with paging info of type NotData_page; either stays null if it was not
 * filled.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * One page of feedback items.
 */
public class FeedbackListData {

	private ArrayList<FeedbackListData_data> list;
	private NotData_page page;

	public ArrayList<FeedbackListData_data> getList() {
		return list;
	}

	public NotData_page getPage() {
		return page;
	}
}
