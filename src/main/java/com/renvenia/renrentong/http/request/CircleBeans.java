package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 发布消息请求参数
 */
public class CircleBeans extends BaseRequest {
}
