package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * An image attached to a feedback item or a reply.
 */
public class ImgAttachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;

	public String getUrl() {
		return url;
	}
}
