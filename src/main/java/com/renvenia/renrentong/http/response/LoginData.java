/*
 * Holds a logged-in user's data: a token and numeric uid, a block of profile and account fields
 * kept as strings, an ExtLogin object in ext_data, and two display fields, activeDegree and
 * backgroundImage. Every field has a plain getter and setter with no checks, and toString joins
 * the values into one line. Field declarations are interleaved with accessors, which changes
 * nothing, since Java members can appear in any order.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

public class LoginData implements Serializable {

	/**
	 * Fixing the UID at 1 keeps serialized copies readable after fields are added; otherwise Java
	 * would compute a new one from the shape of the class.
	 */
	private static final long serialVersionUID = 1L;

	private String token;
	/**
	 * uid is the only int field. The edu_id, identify, credits, status and is_del values below are
	 * Strings, so any numeric use needs parsing by the caller.
	 */
	private int uid;
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public ExtLogin getExt_data() {
		return ext_data;
	}

	public void setExt_data(ExtLogin ext_data) {
		this.ext_data = ext_data;
	}

	/**
	 * These fields start as null and stay so until their setters run; getters return them exactly
	 * as stored.
	 */
	private String edu_id;
	private String username;
	private String mobile;
	private String email;
	private String head_img;
	private String password;
	private String salt;
	private String identify;
	private String credits;
	private String last_signin_at;
	private String last_signin_ip;
	private String status;
	private String last_sync_at;
	private String is_del;

	/**
	 * toString prints ext_data through its own toString, or as "null" when it is unset.
	 */
	private ExtLogin ext_data;

	private String activeDegree;

	public String getActiveDegree() {
		return activeDegree;
	}

	public void setActiveDegree(String activeDegree) {
		this.activeDegree = activeDegree;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	private String backgroundImage;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getEdu_id() {
		return edu_id;
	}

	public void setEdu_id(String edu_id) {
		this.edu_id = edu_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public String getLast_signin_at() {
		return last_signin_at;
	}

	public void setLast_signin_at(String last_signin_at) {
		this.last_signin_at = last_signin_at;
	}

	public String getLast_signin_ip() {
		return last_signin_ip;
	}

	public void setLast_signin_ip(String last_signin_ip) {
		this.last_signin_ip = last_signin_ip;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLast_sync_at() {
		return last_sync_at;
	}

	public void setLast_sync_at(String last_sync_at) {
		this.last_sync_at = last_sync_at;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	/**
	 * The output covers every field except token; a null field appears as the text "null" instead
	 * of throwing.
	 */
	@Override
	public String toString() {
		return "LoginData [uid=" + uid + ", edu_id=" + edu_id + ", username="
				+ username + ", mobile=" + mobile + ", email=" + email
				+ ", head_img=" + head_img + ", password=" + password
				+ ", salt=" + salt + ", identify=" + identify + ", credits="
				+ credits + ", last_signin_at=" + last_signin_at
				+ ", last_signin_ip=" + last_signin_ip + ", status=" + status
				+ ", last_sync_at=" + last_sync_at + ", is_del=" + is_del
				+ ", ext_data=" + ext_data + ", activeDegree=" + activeDegree
				+ ", backgroundImage=" + backgroundImage + "]";
	}

}
