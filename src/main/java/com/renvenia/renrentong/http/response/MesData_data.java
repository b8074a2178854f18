/*
 * One received message as parsed from the server; every field is a string, including the
 * timestamp, and status is the only field that can change after parsing.
 */
package com.renvenia.renrentong.http.response;

/**
 * A received message; status "1" when read, update_at in seconds.
 */
public class MesData_data {

	private String id;
	private String content;
	private String update_at;
	private String status;
	private String moments_id;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The only setter, so the read state can be changed on the client without parsing the message
	 * again.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getMoments_id() {
		return moments_id;
	}
}
