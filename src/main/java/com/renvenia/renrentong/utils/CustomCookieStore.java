/*
 * Implements the Apache CookieStore on top of the CookieDBManager singleton, so cookies the HTTP
 * client hands over are stored in the database and read back from it. Every method is synchronized
 * on this store, so a save and a clear never interleave.
 */
package com.renvenia.renrentong.utils;

import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * 持久化的Cookie存储：Cookie保存在CookieDBManager的cookie表中，应用重启后会话仍在
 */
public class CustomCookieStore implements CookieStore {

	private final CookieDBManager dbManager = CookieDBManager.getInstance();

	@Override
	public synchronized void addCookie(Cookie cookie) {
		// The cookie is saved before the expiry check, so an expired one is stored first and
		// clearExpired is then asked to purge.
		dbManager.saveCookie(cookie);
		// 服务器用已过期的Cookie删除同名Cookie
		if (cookie != null && cookie.isExpired(new Date()))
			dbManager.clearExpired();
	}

	@Override
	public synchronized List<Cookie> getCookies() {
		return dbManager.getAllCookies();
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		// Compares the counts before and after clearing: 5 then 3 returns true, 4 then 4 returns
		// false.
		int count = dbManager.getAllCookies().size();
		dbManager.clearExpired();
		return dbManager.getAllCookies().size() < count;
	}

	@Override
	public synchronized void clear() {
		dbManager.clear();
	}
}
