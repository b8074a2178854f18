/*
 * All five fields are public, and only studentList and studentUid also have accessors, so list,
 * tagList and tagId are read and written directly. All three lists share the TeaStuListBean
 * element type.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 通过标签查询学生列表返回实体类
 * 
 */
public class TeaLabelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<TeaStuListBean> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<TeaStuListBean> studentList) {
		this.studentList = studentList;
	}

	public String getStudentUid() {
		return studentUid;
	}

	public void setStudentUid(String studentUid) {
		this.studentUid = studentUid;
	}

	public List<TeaStuListBean> list;
	public List<TeaStuListBean> studentList;
	public String studentUid;
	public List<TeaStuListBean> tagList;
	public String tagId;
}
