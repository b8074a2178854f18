package com.renvenia.renrentong.http.response;

/**
 * Reply of /appstorage/upload when sent by NVHttpControlUtil.
 */
public class TaskTrendBean extends UpLoadBean {

}
