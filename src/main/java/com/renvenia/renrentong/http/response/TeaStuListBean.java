package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A row of the tag statistics: a tag (id, name) or a student (uid, truename, class_id) with counts. flag marks the chosen row on the client.
 */
public class TeaStuListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String uid;
	private String truename;
	private String class_id;
	private int count;
	private int confirm;
	private int flag;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUid() {
		return uid;
	}

	public String getTruename() {
		return truename;
	}

	public String getClass_id() {
		return class_id;
	}

	public int getCount() {
		return count;
	}

	public int getConfirm() {
		return confirm;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
