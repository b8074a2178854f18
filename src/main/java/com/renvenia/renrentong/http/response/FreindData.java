/*
 * Holds one friend entry as plain state: eleven private fields, each read and written only through
 * its own getter and setter, with no checks or derived values. The fixed serialVersionUID lets
 * instances pass through Java serialization without the class identifier changing when fields are
 * added.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

public class FreindData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * is_found is never given an initial value. An object whose setter was never called reads 0,
	 * which the note beside it treats as already verified.
	 */
	private int is_found;//是否已经通过验证，1：待通过验证；0：已通过。
	private int flag=0;//是否点击过关注。0：没点击过；1：点击过关注。
	private int edu_id;
	private String head_img;
	private int identify;
	private String truename;
	private int uid;
	private String username;
	
	/**
	 * These three fields carry no meaning in the code; the class stores and returns them
	 * unchanged.
	 */
	private int number;
	private String pinying;
	private String first_zm;
	
	
	public int getIs_found() {
		return is_found;
	}
	public void setIs_found(int is_found) {
		this.is_found = is_found;
	}
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getEdu_id() {
		return edu_id;
	}
	public void setEdu_id(int edu_id) {
		this.edu_id = edu_id;
	}
	
	public String getHead_img() {
		return head_img;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public int getIdentify() {
		return identify;
	}
	public void setIdentify(int identify) {
		this.identify = identify;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getPinying() {
		return pinying;
	}
	public void setPinying(String pinying) {
		this.pinying = pinying;
	}
	public String getFirst_zm() {
		return first_zm;
	}
	public void setFirst_zm(String first_zm) {
		this.first_zm = first_zm;
	}
	
}
