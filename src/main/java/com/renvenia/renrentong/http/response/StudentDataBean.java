/*
 * Holds one page of StudentList entries with its paging block.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

//获取学生列表
public class StudentDataBean {
	private ArrayList<StudentList> list;
	/**
	 * The paging type here is ClassPageBeans, not the ClassPageBean used by the teacher list
	 * holders.
	 */
	private ClassPageBeans page;
	
	public ClassPageBeans getPage() {
		return page;
	}

	public void setPage(ClassPageBeans page) {
		this.page = page;
	}

	public ArrayList<StudentList> getList() {
		return list;
	}

	public void setList(ArrayList<StudentList> list) {
		this.list = list;
	}
	
}
