/*
 * Wraps the app's default SharedPreferences so callers and subclasses read and write typed values
 * by key. Reads return the given default when the key is absent; each save writes one key.
 */
package com.renvenia.renrentong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 偏好设置存取基类，读写应用默认的 SharedPreferences
 */
public class BasePerferencesManager {

	private SharedPreferences sp;

	public BasePerferencesManager(Context context) {
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void saveInt(String key, int value) {
		// commit writes synchronously and blocks until the value is stored, so a read right after
		// a save sees it.
		sp.edit().putInt(key, value).commit();
	}

	public void saveString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
