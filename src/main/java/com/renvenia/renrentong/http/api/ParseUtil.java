/*
 * Converts a JSON string to an object of the given type with one shared Gson instance, returning
 * null and logging the text when parsing throws.
 */
package com.renvenia.renrentong.http.api;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json 文件解析
 * 
 */
public class ParseUtil {
	private static Gson mGson = new Gson();

	public static <T> T Json2Object(String jsonStr, Type type) {
		T targetObject = null;
		try {
			targetObject = mGson.fromJson(jsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ParseUtil", "json 解析失败,Content:" + jsonStr);
		}
		return targetObject;
	}

}
