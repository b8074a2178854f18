/*
 * Shared constants: key strings, two sets of login credentials, device-type codes, an app key, an
 * empty string, a buffer size and a weather service base URL.
 */
package com.renvenia.renrentong.utils;

/**
 * 常量类
 */
public class ConstantUtils {
	public static final String KEYSTR = "YOUR_KEY_STRING";
	public static final String DESKEY = "YOUR_DES_KEY";
	public static final String SYSTEM_USER = "YOUR_SYSTEM_USER"; //登陆系统时用户名
	public static final String SYSTEM_PASSWORD = "YOUR_SYSTEM_PASSWORD"; //登陆系统时密码
	public static final String SYSTEM_USER_STORE = "YOUR_STORE_USER"; //登陆车位锁系统时用户名
	public static final String SYSTEM_PASSWORD_STORE = "YOUR_STORE_PASSWORD"; //登陆车位锁系统时密码
	/**
	 * Built at compile time in "user:password" form from the two constants above;
	 * AUTH_STRING_STORE does the same for the store credentials.
	 */
	public static final String AUTHSTRING = SYSTEM_USER + ":" + SYSTEM_PASSWORD;
	public static final String AUTH_STRING_STORE  = SYSTEM_USER_STORE + ":" + SYSTEM_PASSWORD_STORE;
	public static final String DEVTYPE = "1";
	public static final String DEVTYPE_ANDROID_CODE = "1";  //设备类型标示
	public static final String APPKEY = "YOUR_APP_KEY";
	public static final String BLANK_STRING = ""; //空的字符串
	/**
	 * 4096 bytes, that is 4K.
	 */
	public static final int CACHE_SIZE = 4096; //4K的缓存
	public static final String WEATHER_URL_MOJI = "http://wdj.mojichina.com/"; //墨迹天气接口URL
}
