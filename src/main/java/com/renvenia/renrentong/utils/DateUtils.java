/*
 * Formats the current moment as a text timestamp in the device time zone.
 */
package com.renvenia.renrentong.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/** 当前时间，作为下拉刷新的“最近更新”时间显示 **/
	public static String getFomatDated() {
		// Created per call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
