/*
 * Holds the developer-mode switch that is read as a LogUtil.DEBUG value.
 */
package com.renvenia.renrentong.utils;

public class Config {
	/**
	 * @desc 开发者模式。
	 */
	public static final LogUtil.DEBUG DEVELOPER_MODE = LogUtil.DEBUG.FALSE;
	

}
