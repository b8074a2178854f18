package com.renvenia.renrentong.http.response;

/**
 * A class a teacher may send a message to. flag marks it chosen on the client.
 */
public class MessageData {

	private int flag;
	private String classid;
	private String classname;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getClassid() {
		return classid;
	}

	public String getClassname() {
		return classname;
	}
}
