/*
 * Keeps the running Application and its PreferencesManager in static fields set in onCreate, and
 * initializes the shared ImageLoader there for all screens.
 */
package com.renvenia.renrentong.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renvenia.renrentong.utils.PreferencesManager;

import java.io.File;

/**
 * 应用入口：保存全局实例，启动时初始化偏好设置和图片加载器
 */
public class App extends Application {

	/**
	 * Null until onCreate runs, so before then getMyApp returns null and getAppContext throws.
	 */
	private static App myApp;
	private static PreferencesManager preferenceManager;

	@Override
	public void onCreate() {
		super.onCreate();
		myApp = this;
		preferenceManager = PreferencesManager.getInstance(this);
		// 各页面通过 ImageLoader.getInstance() 显示图片，使用前必须先初始化
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static App getMyApp() {
		return myApp;
	}

	public static Context getAppContext() {
		return myApp.getApplicationContext();
	}

	public static PreferencesManager getPreferenceManager() {
		return preferenceManager;
	}

	/** 外部存储根目录 **/
	public File getExternalStorageDirectory() {
		// Returns the shared external storage root, not a folder of this app.
		return Environment.getExternalStorageDirectory();
	}
}
