package com.galrarel;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的每个页面，退出程序时一起关闭。
 */
public class ActivityCollector {
	public static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
