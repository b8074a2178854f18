/*
 * Holds the credentials and client details sent at login: user name, password, a device identifier
 * and the app version string. All four are Strings with setters only, so any field never set stays
 * null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 登录请求参数
 */
public class LoginBean extends BaseRequest {

	private String userName;
	private String passWord;
	private String deviceMumber;
	private String versionNumber;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setDeviceMumber(String deviceMumber) {
		this.deviceMumber = deviceMumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
}
