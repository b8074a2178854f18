package com.renvenia.renrentong.video;

import android.content.Context;

/**
 * Screen sizes and dp to px for the video player.
 */
public class DensityUtil {

	public static float getWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getHeightInPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float dip2px(Context context, float dpValue) {
		return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
	}
}
