package com.renvenia.renrentong.http.response;

/**
 * Paging of a student's homework list; nextPage "0" when there is no further page.
 */
public class ClassPageBeans {

	private String nextPage;

	public String getNextPage() {
		return nextPage;
	}
}
