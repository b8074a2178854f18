package com.renvenia.renrentong.http.response;

import java.util.ArrayList;

/**
 * Reply of /appmoments/listbyclassId and /appmember/spacedynamic: one page of moments.
 */
public class AskClassBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {

		private ArrayList<ClassTagBean> list;
		private ClassPageBean page;

		public ArrayList<ClassTagBean> getList() {
			return list;
		}

		public ClassPageBean getPage() {
			return page;
		}
	}
}
