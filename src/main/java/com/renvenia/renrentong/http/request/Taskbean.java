package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 提交任务请求参数
 */
public class Taskbean extends BaseRequest {
}
