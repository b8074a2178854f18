/*
 * Wraps one homework's detail in data: id, title, content, class name, creation time, deadline,
 * and attached files as StudentAttBean rows. create_at and deadline are Strings, so any date
 * parsing or comparison is left to the code that reads them.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /apptask/taskdetail.
 */
public class DetailsClassBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {

		private int id;
		private String title;
		private String content;
		private String class_name;
		private String create_at;
		private String deadline;
		private ArrayList<StudentAttBean> attachment;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getClass_name() {
			return class_name;
		}

		public String getCreate_at() {
			return create_at;
		}

		public String getDeadline() {
			return deadline;
		}

		public ArrayList<StudentAttBean> getAttachment() {
			return attachment;
		}
	}
}
