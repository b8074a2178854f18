/*
 * Sends debug and warning output to android.util.Log, but only while the static ShowLog flag is
 * true; it starts false.
 */
package com.loopj.android.http;

import android.util.Log;

public class AsyncHttpUtil {

	public static final String COMMON_LOG = "debug";

	public static boolean ShowLog;

	public static void log(String log) {
		if (ShowLog)
			Log.d(COMMON_LOG, log);
	}

	public static void w(String tag, Throwable throwable) {
		if (ShowLog)
			Log.w(tag, throwable);
	}

	public static void w(Throwable throwable) {
		if (ShowLog)
			Log.w(COMMON_LOG, throwable);
	}
}
