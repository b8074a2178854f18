/*
 * Holds one page of TeacherList entries with a ClassPageBean paging block, both behind plain
 * getters and setters.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

//获取教师列表
public class TeacherDataBean {
	private ArrayList<TeacherList> list;
	private ClassPageBean page;

	public ArrayList<TeacherList> getList() {
		return list;
	}

	public void setList(ArrayList<TeacherList> list) {
		this.list = list;
	}

	public ClassPageBean getPage() {
		return page;
	}

	public void setPage(ClassPageBean page) {
		this.page = page;
	}
}
