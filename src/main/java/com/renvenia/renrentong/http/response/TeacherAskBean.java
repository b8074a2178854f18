/*
 * Holds one page of TeacherClassList entries and a ClassPageBean paging block, the same paging
 * type that TeacherDataBean uses.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

//获取老师提问列表
public class TeacherAskBean {
	private ArrayList<TeacherClassList> list;
	
	private ClassPageBean page;

	public ClassPageBean getPage() {
		return page;
	}

	public void setPage(ClassPageBean page) {
		this.page = page;
	}

	public ArrayList<TeacherClassList> getList() {
		return list;
	}

	public void setList(ArrayList<TeacherClassList> list) {
		this.list = list;
	}
	
}
