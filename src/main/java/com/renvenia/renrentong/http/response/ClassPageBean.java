package com.renvenia.renrentong.http.response;

/**
 * Paging of a list; nextPage 0 when there is no further page.
 */
public class ClassPageBean {

	private int nextPage;

	public int getNextPage() {
		return nextPage;
	}
}
