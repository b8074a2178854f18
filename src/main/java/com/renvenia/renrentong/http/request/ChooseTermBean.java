package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 动态专题学期列表请求参数
 */
public class ChooseTermBean extends BaseRequest {
}
