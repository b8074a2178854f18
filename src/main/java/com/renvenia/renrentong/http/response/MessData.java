/*
 * Holds one page of messages: a MesData_data list and a NotData_page paging block, set and read
 * through plain accessors.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

//消息的数据
public class MessData {

	private ArrayList<MesData_data> list;

	private NotData_page page;

	public ArrayList<MesData_data> getList() {
		return list;
	}

	public void setList(ArrayList<MesData_data> list) {
		this.list = list;
	}

	public NotData_page getPage() {
		return page;
	}

	public void setPage(NotData_page page) {
		this.page = page;
	}

	/**
	 * The printed output is labelled NotData.
	 */
	@Override
	public String toString() {
		return "NotData [list=" + list + ", page=" + page + "]";
	}

}
