/*
 * Keeps one process-wide list of open activities so the app can close them as a group. Activities
 * register with addAct and leave with removeAct. finishAll finishes and forgets every entry, while
 * finishAllq keeps login-screen entries registered and unfinished. Every method synchronizes on
 * the same lock, so the list is never changed by two threads at once.
 */
package com.renvenia.renrentong.utils;

import android.app.Activity;

import com.renvenia.renrentong.activity.main.LoginMainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈
 */
public class ActUtil {
	private static List<Activity> mAct = new ArrayList<Activity>();
	private static Object lock = new Object();
	
	/**
	 * 添加Activity
	 * @param act
	 */
	public static void addAct(Activity act){
		synchronized (lock) {
			mAct.add(act);
		}
	}

	/**
	 * 删除Activity
	 * @param act
	 */
	public static void removeAct(Activity act) {
		synchronized (lock) {
			mAct.remove(act);
		}
	}
	
	/**
	 * 推出所有的Activity
	 */
	public static void finishAll(){
		synchronized (lock) {
			for (Activity act : mAct) {
				act.finish();
			}
			// Clearing after the loop, not inside it, avoids changing the list during a for-each,
			// which would throw ConcurrentModificationException.
			mAct.clear();
		}
	}
	/**
	 * 退出除了登录页面之外的所有页面
	 */
	public static void finishAllq(){
		synchronized (lock){
			// An explicit iterator is used so entries can be removed during the walk through
			// iterator.remove().
			Iterator<Activity> iterator = mAct.iterator();
			while (iterator.hasNext()) {
				Activity act = iterator.next();
				if(!(act instanceof LoginMainActivity)){
					act.finish();
					iterator.remove();
				}
			}
		}
	}
}
