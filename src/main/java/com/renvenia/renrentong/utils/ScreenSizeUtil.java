/*
 * Converts between dp and px with the display density and reads the screen width.
 */
package com.renvenia.renrentong.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenSizeUtil {

	/** dp 转 px **/
	public static int Dp2Px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5, then 5,
		// where plain truncation gives 4.
		return (int) (dp * scale + 0.5f);
	}

	/** px 转 dp **/
	public static int Px2Dp(Context context, int px) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding the other way: 5 px at density 1.5 gives about 3.33, then 3.
		return (int) (px / scale + 0.5f);
	}

	/** 屏幕宽度（px） **/
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
