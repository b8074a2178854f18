/*
 * Builds paths for new images in the temp directory and rescales bitmaps to a given size.
 */
package com.renvenia.renrentong.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.renvenia.renrentong.app.Constants;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

	/** 新图片文件的路径（临时目录下，以时间命名），目录不存在时先建好 **/
	public static String resultPath() {
		File dir = new File(Constants.Directorys.TEMP);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Names come from the current millisecond, so two calls within the same millisecond return
		// the same path.
		return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
	}

	/** 把图片缩放到 width x height **/
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so aspect ratio is not kept: 200x100 to 100x100 scales
		// by 0.5 and 1.0.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
