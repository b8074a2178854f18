package com.renvenia.renrentong.http.response;

/**
 * Reply of /appmoments/tagstatistics for a teacher.
 */
public class TBean {

	public TeaLabelBean data;

	public TeaLabelBean getData() {
		return data;
	}
}
