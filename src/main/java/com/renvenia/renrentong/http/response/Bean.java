package com.renvenia.renrentong.http.response;

import java.util.List;

/**
 * Reply of /appmoments/tagstatistics for a student: the tag rows.
 */
public class Bean {

	public List<HaveBean> data;
}
