package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A web page to open: its title and link.
 */
public class MainButtonItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String webLink;

	public String getTitle() {
		return title;
	}

	public String getWebLink() {
		return webLink;
	}
}
