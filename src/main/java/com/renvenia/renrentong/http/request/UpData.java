/*
 * Sends the installed version string, a platform name and an int personKeyType for the version
 * check; unset Strings stay null and personKeyType stays 0.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 版本更新请求参数
 */
public class UpData extends BaseRequest {

	private String currentVersion;
	private String platForm;
	private int personKeyType;

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public void setPlatForm(String platForm) {
		this.platForm = platForm;
	}

	public void setPersonKeyType(int personKeyType) {
		this.personKeyType = personKeyType;
	}
}
