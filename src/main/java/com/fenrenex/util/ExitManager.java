/*
 * Lazily created singleton that holds strong references to registered activities until exit()
 * finishes them and empties the list.
 */
package com.fenrenex.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 退出管理: 记下打开的界面, exit() 时把它们全部关闭.
 */
public class ExitManager {
	private static ExitManager instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	private ExitManager() {
	}

	public static synchronized ExitManager getInstance() {
		if (instance == null) {
			instance = new ExitManager();
		}
		return instance;
	}

	/**
	 * 添加界面
	 */
	public synchronized void addActivity(Activity activity) {
		// Duplicates are added twice, and nothing removes an activity that finished on its own, so
		// the list grows until exit() is called.
		activityList.add(activity);
	}

	/**
	 * 关闭记下的所有界面, 然后清空列表
	 */
	public synchronized void exit() {
		for (Activity activity : activityList) {
			// Null entries and activities that are already finishing are skipped, so finish() is
			// not called on them a second time.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
