package com.renvenia.renrentong.http.response;

/**
 * A circle the user belongs to; isClass 1 marks a class circle. flag marks the chosen chip.
 */
public class CirBean {

	private int id;
	private String name;
	private int isClass;
	private int flag;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsClass() {
		return isClass;
	}

	public void setIsClass(int isClass) {
		this.isClass = isClass;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
