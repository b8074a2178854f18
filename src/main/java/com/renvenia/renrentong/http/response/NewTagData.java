/*
 * Mirrors a whole response: err_no, message and a ContentData payload, all as public fields with
 * no accessors. The nested types are non-static inner classes, so creating one with new needs an
 * enclosing NewTagData instance.
 */
package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

public class NewTagData {
	public ContentData data;
	public int err_no;
	public String message;

	public class ContentData {
		public ArrayList<Content> list;
		public ArrayList<Student> studentList;
		public ArrayList<Tag> tagList;
		public int tagId;
		/**
		 * termList reuses Tag, so each term is just an id and a name.
		 */
		public ArrayList<Tag> termList;
		public int classId;
		public int studentUid;
		public int term;
		public int type;
	}

	public class Content {
		public String name;
		public int uid;
		public String truename;
		public int termStepConfirmCount;
		public int student_id;
		public int termConfirmCount;
		public int id;
		public int termYearConfirmCount;
		public int termPublicCount;
	}

	public class Student {
		public int class_id;
		public int uid;
		public String truename;
		public int student_id;
	}

	public class Tag {
		public int id;
		public String name;
	}
}
