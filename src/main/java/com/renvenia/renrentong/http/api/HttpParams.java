/*
 * Collects what one request needs: string parameters, headers, single file paths and lists of file
 * paths, each in its own HashMap. MyHttpClient reads these maps through the getters. Parameters
 * become the query string for GET, a form body for POST or text parts for UPLOAD. Headers go on
 * every request, and the file maps feed only UPLOAD. The getters return the live maps, so changes
 * made through them after the object is handed to a request are seen when the request runs.
 */
package com.renvenia.renrentong.http.api;

import java.util.ArrayList;
import java.util.HashMap;

public class HttpParams {
	/**
	 * Keys are unique, so putting a key again replaces its earlier value.
	 */
	private HashMap<String, String> mParams = new HashMap<String, String>();
	private HashMap<String, Integer> mParam = new HashMap<String, Integer>();
	private HashMap<String, String> mHead = new HashMap<String, String>();
	private HashMap<String, String> mFile = new HashMap<String, String>();
	private HashMap<String, ArrayList<String>> mFiles = new HashMap<String, ArrayList<String>>();
	/** 更新个人信息资料 */
	public static final String ACTION_UPDATA_NAME_INFO = "COM.YSHOW.IXUEIKE.API.ACTION_UPDATA_NAME_INFO";
	/** 推广信息 */
	public static final String ACTION_UPDATA_NAME_TUIJIANS = "COM.YSHOW.IXUEIKE.API.ACTION_UPDATA_NAME_TUIJIANS";
	/** 推广信息 */
	public static final String ACTION_UPDATA_NAME_TUIJIAN = "COM.YSHOW.IXUEIKE.API.ACTION_UPDATA_NAME_TUIJIAN";
	public static final String ACTION_UPDATA_TAKE_INFO = "COM.YSHOW.IXUEIKE.API.ACTION_UPDATA_TAKE_INFO";
	/** 更新首页信息。 */
	public static final String ACTION_UPDATA_HOME_INFO = "COM.YSHOW.IXUEIKE.API.ACTION_UPDATA_HOME_INFO";
	public void put(String key, String value) {
		mParams.put(key, value);
	}

	/**
	 * Integer values are also stored as text in mParams, the map requests read; for example,
	 * put("page", 2) sends page=2, and a null Integer stores a null string value.
	 */
	public void put(String key, Integer value) {
		mParam.put(key, value);
		mParams.put(key, value == null ? null : value.toString());
	}

	public void addHead(String key, String value) {
		mHead.put(key, value);
	}

	/**
	 * Upload sends each single file under exactly this key, with content type image/png.
	 */
	public void putFile(String key, String filePath) {
		mFile.put(key, filePath);
	}

	/**
	 * Replaces any list already stored under the key; putFiled writes to the same map.
	 */
	public void putFiles(String key, ArrayList<String> fielPath) {
		mFiles.put(key, fielPath);
	}

	public void putFiled(String key, ArrayList<String> filesPath) {
		mFiles.put(key, filesPath);
	}

	public HashMap<String, String> getmParams() {
		return mParams;
	}

	public void setmParams(HashMap<String, String> mParams) {
		this.mParams = mParams;
	}

	public HashMap<String, String> getmHead() {
		return mHead;
	}

	public void setmHead(HashMap<String, String> mHead) {
		this.mHead = mHead;
	}

	public HashMap<String, String> getmFile() {
		return mFile;
	}

	public void setmFile(HashMap<String, String> mFile) {
		this.mFile = mFile;
	}

	/**
	 * Files are left out of this text.
	 */
	@Override
	public String toString() {
		return "HttpParams [mParams=" + mParams + ", mHead=" + mHead + "]";
	}

	public HashMap<String, ArrayList<String>> getmFiles() {
		return mFiles;
	}

	public void setmFiles(HashMap<String, ArrayList<String>> mFiles) {
		this.mFiles = mFiles;
	}

	/**
	 * Only headers and string values (Integer values included as text) are hashed. Files are not,
	 * so instances that differ only in those hash and compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mHead == null) ? 0 : mHead.hashCode());
		result = prime * result + ((mParams == null) ? 0 : mParams.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HttpParams other = (HttpParams) obj;
		if (mHead == null) {
			if (other.mHead != null)
				return false;
		} else if (!mHead.equals(other.mHead))
			return false;
		if (mParams == null) {
			if (other.mParams != null)
				return false;
		} else if (!mParams.equals(other.mParams))
			return false;
		return true;
	}

}
