/*
 * Holds the detail fields of a profile as plain strings, read through getters only. Fields for
 * different kinds of user share this one class, so for a given profile any field the reply leaves
 * out stays null.
 */
package com.renvenia.renrentong.http.response;

/**
 * The details of a user's profile.
 */
public class PersonExt {

	/**
	 * uid is a string here, while SeachData carries it as an int, so comparing the two needs a
	 * conversion first.
	 */
	private String uid;
	private String truename;
	private String sex;
	/**
	 * birthday stays a raw string; any parsing or formatting is left to the caller.
	 */
	private String birthday;
	private String school_name;
	private String contact_phone;
	private String email;
	private String nation;
	private String teach_list_name;
	private String teaching_subject;
	private String staff_id;
	private String grade_name;
	private String class_name;
	private String student_id;

	public String getUid() {
		return uid;
	}

	public String getTruename() {
		return truename;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getEmail() {
		return email;
	}

	public String getNation() {
		return nation;
	}

	public String getTeach_list_name() {
		return teach_list_name;
	}

	public String getTeaching_subject() {
		return teaching_subject;
	}

	public String getStaff_id() {
		return staff_id;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getStudent_id() {
		return student_id;
	}
}
