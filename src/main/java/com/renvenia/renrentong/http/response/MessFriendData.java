/*
 * Holds a MesFriendData_data list and a NotData_page paging block, the same paging type that
 * MessData and NotData use, through plain accessors.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

//好友申请实体
public class MessFriendData {
	
	private ArrayList<MesFriendData_data> list;
	
	private NotData_page page;

	public ArrayList<MesFriendData_data> getList() {
		return list;
	}

	public void setList(ArrayList<MesFriendData_data> list) {
		this.list = list;
	}

	public NotData_page getPage() {
		return page;
	}

	public void setPage(NotData_page page) {
		this.page = page;
	}

	/**
	 * The list prints as [item, item], with each item shown through its own toString.
	 */
	@Override
	public String toString() {
		return "MessFriendData [list=" + list + ", page=" + page + "]";
	}
	

}
