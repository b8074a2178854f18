package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A moment tag. flag marks the chosen row on the client.
 */
public class LabelData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private int flag;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
