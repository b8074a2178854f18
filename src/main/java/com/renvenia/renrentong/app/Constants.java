package com.renvenia.renrentong.app;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constants {

	/** 存储目录，均以 "/" 结尾，可直接拼接文件名 **/
	public static class Directorys {
		/** 临时文件（下载的附件、待上传的图片） **/
		public static final String TEMP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/renrentong/temp/";
	}
}
