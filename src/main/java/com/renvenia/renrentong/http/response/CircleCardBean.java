/*
 * Wraps a circle card in data: the circle's id, name and intro, its founder's name and uid, and
 * the member list as FreindData rows. Both the outer class and Data are Serializable with
 * serialVersionUID 1L.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of /appmoments/circlecard.
 */
public class CircleCardBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;
		private String name;
		private String intro;
		private String found_truename;
		/**
		 * found_uid is a String even though ids elsewhere are ints, so compare it as text.
		 */
		private String found_uid;
		private ArrayList<FreindData> circleMomberList;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getIntro() {
			return intro;
		}

		public String getFound_truename() {
			return found_truename;
		}

		public String getFound_uid() {
			return found_uid;
		}

		public ArrayList<FreindData> getCircleMomberList() {
			return circleMomberList;
		}
	}
}
