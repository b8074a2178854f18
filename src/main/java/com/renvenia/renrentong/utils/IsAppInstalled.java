/*
 * Asks the PackageManager for the package's info: success means installed, NameNotFoundException
 * means not.
 */
package com.renvenia.renrentong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断手机上是否安装了某个应用
 */
public class IsAppInstalled {

	public static boolean isAppInstall(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
