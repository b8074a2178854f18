/*
 * Empty base with no fields or behaviour for request parameter classes.
 */
package com.renvenia.renrentong.http;

/**
 * 请求参数基类 声明基类的名字，是因为使请求的类的命名有意义，不要直接使用，否则失去意义
 * 
 */
public class BaseRequest {

	public BaseRequest() {
	}
}
