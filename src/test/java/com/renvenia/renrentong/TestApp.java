package com.renvenia.renrentong;

import com.renvenia.renrentong.app.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app as the tests start it (robolectric.properties). A real process starts with the app's
 * singletons empty; Robolectric keeps static fields from one test to the next, so they are emptied
 * here before the app starts, and each test gets a new app as a new process would.
 */
public class TestApp extends App {

	private static final String[] SINGLETONS = {
			"com.renvenia.renrentong.utils.PreferencesManager",
			"com.renvenia.renrentong.app.SharePMananger",
			"com.renvenia.renrentong.utils.CookieDBManager",
			"com.renvenia.renrentong.utils.NVHttpControlUtil",
			"com.renvenia.renrentong.http.AsyncHttpManager",
			"com.renvenia.renrentong.zchat.FaceConversionUtil",
			"com.renvenia.renrentong.base.BaseActivity",
			"com.renvenia.renrentong.activity.main.LoginMainActivity" };

	@Override
	public void onCreate() {
		try {
			for (String name : SINGLETONS) {
				for (Field field : Class.forName(name).getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
						field.setAccessible(true);
						Class<?> type = field.getType();
						if (type == boolean.class) {
							field.setBoolean(null, false);
						} else if (type == long.class) {
							field.setLong(null, 0L);
						} else if (!type.isPrimitive()) {
							field.set(null, null);
						}
					}
				}
			}
			// the support library's broadcast manager, whose receivers would answer the next test
			Field broadcasts = Class.forName("android.support.v4.content.LocalBroadcastManager").getDeclaredField("mInstance");
			broadcasts.setAccessible(true);
			broadcasts.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
