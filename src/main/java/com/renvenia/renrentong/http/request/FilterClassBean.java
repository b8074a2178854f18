/*
 * Collects the filters for one page of a class moments list: the class, the asking user, the page,
 * and optional search criteria by tag, name, group, creation time and group confirmation. Each
 * setter only stores its value, so a filter left unset stays 0 for an int or null for a String.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 过滤班级动态列表请求参数
 */
public class FilterClassBean extends BaseRequest {

	private String classId;
	private int uid;
	private int currentPage;
	private String identify;
	private int searchTagId;
	private String searchTruename;
	private int searchGroup;
	/**
	 * Kept as a String, unlike the int filters, so its format is whatever the caller passes in.
	 */
	private String searchCreateAt;
	private int searchGroupConfirm;

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setSearchTagId(int searchTagId) {
		this.searchTagId = searchTagId;
	}

	public void setSearchTruename(String searchTruename) {
		this.searchTruename = searchTruename;
	}

	public void setSearchGroup(int searchGroup) {
		this.searchGroup = searchGroup;
	}

	public void setSearchCreateAt(String searchCreateAt) {
		this.searchCreateAt = searchCreateAt;
	}

	public void setSearchGroupConfirm(int searchGroupConfirm) {
		this.searchGroupConfirm = searchGroupConfirm;
	}
}
