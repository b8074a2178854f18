/*
 * Holds one page of NotData_data items with its NotData_page paging block; MessData and
 * MessFriendData keep the same two-field shape.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

public class NotData {

	private ArrayList<NotData_data> list;

	private NotData_page page;

	public ArrayList<NotData_data> getList() {
		return list;
	}

	public void setList(ArrayList<NotData_data> list) {
		this.list = list;
	}

	public NotData_page getPage() {
		return page;
	}

	public void setPage(NotData_page page) {
		this.page = page;
	}

	/**
	 * A null list or page prints as null.
	 */
	@Override
	public String toString() {
		return "NotData [list=" + list + ", page=" + page + "]";
	}
	
	
}
