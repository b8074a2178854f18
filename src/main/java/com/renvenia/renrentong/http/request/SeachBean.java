/*
 * Holds the searching user's id and the free-text searchContent, which is stored exactly as given.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 搜索好友请求参数
 */
public class SeachBean extends BaseRequest {

	private int uid;
	private String searchContent;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}
}
