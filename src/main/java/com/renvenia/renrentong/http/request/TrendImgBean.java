/*
 * Holds the uploader's uid with the image given both as a File and as a String path; each setter
 * stores its argument as given.
 */
package com.renvenia.renrentong.http.request;

import java.io.File;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 上传图片、修改头像请求参数
 */
public class TrendImgBean extends BaseRequest {

	private int uid;
	private File file;
	private String path;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
