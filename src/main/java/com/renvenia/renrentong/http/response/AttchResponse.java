package com.renvenia.renrentong.http.response;

/**
 * A file handed in with a homework reply; the same src/ori_name pair as a homework attachment.
 */
public class AttchResponse extends StudentAttBean {

}
