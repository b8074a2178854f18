/*
 * Turns server timestamps given as seconds into display strings. Every public formatter except
 * getCurrentTime goes through toDate, so a null or non-numeric value throws; a fresh
 * SimpleDateFormat is made per call.
 */
package com.renvenia.renrentong.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类。传入的时间均为服务器给出的秒级时间戳字符串，按设备默认时区显示
 */
public class TimeUtil {

	/**
	 * Starts at Sunday because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
	 */
	private static final String[] WEEKS = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	private static Date toDate(String seconds) {
		// Seconds times 1000 gives the milliseconds Date expects; trim drops surrounding spaces
		// before parsing.
		return new Date(Long.parseLong(seconds.trim()) * 1000L);
	}

	private static String format(String seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(toDate(seconds));
	}

	/** yyyy/MM/dd，与 SelfFragment 判断当天签到的格式一致 **/
	public static String getCreateTime(String seconds) {
		return format(seconds, "yyyy/MM/dd");
	}

	/** yyyy-MM-dd **/
	public static String getyyyyddmmCreateTime(String seconds) {
		return format(seconds, "yyyy-MM-dd");
	}

	/** yyyy-MM-dd HH:mm:ss **/
	public static String getyyyyddmmsCreateTime(String seconds) {
		return format(seconds, "yyyy-MM-dd HH:mm:ss");
	}

	/** 生日等日期：yyyy-MM-dd **/
	public static String getyymmdd(String seconds) {
		return format(seconds, "yyyy-MM-dd");
	}

	/** 时间戳所在的星期，如 星期一 **/
	public static String changeweek(String seconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(toDate(seconds));
		// Subtracting 1 maps Calendar's 1 to 7 onto indexes 0 to 6, so Monday, value 2, picks 星期一.
		return WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 按 pattern 格式化当前时间 **/
	public static String getCurrentTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
