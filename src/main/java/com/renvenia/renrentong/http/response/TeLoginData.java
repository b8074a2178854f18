package com.renvenia.renrentong.http.response;

/**
 * Teacher login data: the same record as a student's LoginData; a teacher's ext_data carries teach_list.
 */
public class TeLoginData extends LoginData {

}
