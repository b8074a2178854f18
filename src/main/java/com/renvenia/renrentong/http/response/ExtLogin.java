package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ext_data of the login data: class_id for a student, teach_list for a teacher.
 */
public class ExtLogin implements Serializable {

	private static final long serialVersionUID = 1L;

	private String class_id;
	private String truename;
	private ArrayList<TeachClass> teach_list;

	public String getClass_id() {
		return class_id;
	}

	public String getTruename() {
		return truename;
	}

	public ArrayList<TeachClass> getTeach_list() {
		return teach_list;
	}

	/**
	 * A class a teacher teaches.
	 */
	public static class TeachClass implements Serializable {

		private static final long serialVersionUID = 1L;

		private String class_id;

		public String getClass_id() {
			return class_id;
		}
	}
}
