package com.renvenia.renrentong.http.response;

/**
 * A student's tag statistics row; the same row as the teacher's.
 */
public class HaveBean extends TeaStuListBean {

}
