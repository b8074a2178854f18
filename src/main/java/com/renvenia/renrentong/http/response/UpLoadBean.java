/*
 * Models the upload reply: a nested Data holding the new attachment's id and path, both strings.
 */
package com.renvenia.renrentong.http.response;

/**
 * Reply of /appstorage/upload.
 */
public class UpLoadBean {

	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Static, so the parser can create it without an enclosing UpLoadBean instance.
	 */
	public static class Data {

		private String attachment_id;
		private String path;

		public String getAttachment_id() {
			return attachment_id;
		}

		public String getPath() {
			return path;
		}
	}
}
