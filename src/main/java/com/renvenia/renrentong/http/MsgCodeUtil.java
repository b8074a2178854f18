/*
 * Holds the string codes BaseResponse compares against: status codes for errorCode and reply words
 * for errorMessage.
 */
package com.renvenia.renrentong.http;

/**
 * 类功能描述：MsgCode
 * 
 * 
 */
public class MsgCodeUtil {
	/** 0,1 客户端请求，0成功、1失败 */
	public static final String STATUS_OK = "0";
	public static final String STATUS_ERROR = "1";
	/** 请求操作回复数据 */
	public static final String EXISTS = "exists"; // 存在
	/**
	 * BaseResponse matches this against errorMessage, not errorCode.
	 */
	public static final String NOEXISTS = "noexists"; // 不存在
	public static final String ERROR = "error"; // 错误
	public static final String OK = "SUCCESS"; // 成功
	// 没有数据
	public static final String NO_DATA = "nodata";

}
