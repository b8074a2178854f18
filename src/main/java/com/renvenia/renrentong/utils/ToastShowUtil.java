/*
 * Shows a short toast with the given text, using App.getMyApp() as the context.
 */
package com.renvenia.renrentong.utils;

import android.widget.Toast;

import com.renvenia.renrentong.app.App;

public class ToastShowUtil {
	public static App getApplication() {
		return App.getMyApp();
	}
	public static void showLog(String str) {
		Toast.makeText(
				ToastShowUtil.getApplication(), str,
								Toast.LENGTH_SHORT).show();
	}
}
