/*
 * Wraps the version check result in data: whether a newer version exists, an int isForce value and
 * the download url. With no setters, these values come only from filling the fields directly.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appversion/versionupdate.
 */
public class ApkModel {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {

		private boolean haveNewVersion;
		private int isForce;
		private String downUrl;

		public boolean isHaveNewVersion() {
			return haveNewVersion;
		}

		public int getIsForce() {
			return isForce;
		}

		public String getDownUrl() {
			return downUrl;
		}
	}
}
