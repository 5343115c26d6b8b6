/*
 * Detects an activity being recreated from saved state and, instead of restoring it, finishes it
 * with every cached activity and restarts the app at a chosen activity. Activities created without
 * saved state are cached and leave the cache when stopped, so an empty cache during a restore
 * means no live activity is tracked. A visitor built from GuardSettings.guardProvider may veto
 * handling and is told whether the relaunch was started.
 */
package com.evlavo.activitycache;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evlavo.guard.api.GuardLifecycleListener;
import com.evlavo.guard.api.GuardSettings;

public class ActivityGuard implements GuardLifecycleListener {
	private final ActivityCollection activities = new ActivityCollectionImpl();
	private String relaunchActivity;
	/**
	 * Set in relaunch and cleared only when an activity whose class name equals relaunchActivity
	 * is created without saved state; repeated restores in between do not start another relaunch.
	 */
	private volatile boolean relaunching = false;
	private com.evlavo.guard.api.ActivityGuard visitor;

	private ActivityGuard() {
	}

	public static GuardLifecycleListener getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public boolean onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// A null bundle means a normal first creation. Only these activities are cached, and the
		// method returns false so the caller proceeds as usual.
		if (savedInstanceState == null) {
			if (activities.add(activity)) {
				log("activity create, name:%s cache success", activity.getClass().getName());
			} else {
				log("activity create, name:%s cache exists", activity.getClass().getName());
			}

			// 重启的 Activity create 了
			if (activity.getClass().getName().equals(relaunchActivity)) {
				relaunching = false;
			}

			return false;
		}

		log("activity:%s try to recover", activity.getClass().getName());
		// Activity 被系统回收后重建，初始化访问者
		initVisitor();

		if (!GuardSettings.enabled) {
			return false;
		}

		// 由访问者决定是否处理
		if (visitor != null && !visitor.onActivityCreate(activity, savedInstanceState)) {
			log("guard visitor return no handle");
			return false;
		}

		// Removes every saved entry before the activity goes on with the bundle, so nothing from
		// the old state is restored.
		savedInstanceState.clear();

		if (!shouldRelaunch()) {
			log("no need relaunch again, income activity:%s", activity.getClass().getName());
			return false;
		}

		// 关闭被系统回收后当前create的activity
		Application application = activity.getApplication();
		// The application context outlives both finishes and is used to start the relaunch intent.
		activity.finish();
		// 关闭已缓存的Activity，并为重生做好准备
		activities.finishAll();

		boolean relaunchSuccess = relaunch(application);
		if (relaunchSuccess) {
			log("relaunch success");
		}

		if (visitor != null) {
			visitor.onVisibilityChanged(relaunchSuccess);
		}

		return true;
	}

	/**
	 * Built once. A failed reflective instantiation is printed and leaves visitor null, so the
	 * next restore tries again.
	 */
	private void initVisitor() {
		if (GuardSettings.guardProvider != null && visitor == null) {
			try {
				visitor = GuardSettings.guardProvider.newInstance().getGuard();
			} catch (IllegalAccessException | InstantiationException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean relaunch(Application application) {
		Intent intent;
		// 指定重连页面
		if (GuardSettings.guardActivity != null) {
			relaunchActivity = GuardSettings.guardActivity.getName();
			intent = new Intent(application, GuardSettings.guardActivity);

		} else {
			// 启动页面
			intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());

			if (intent == null) {
				log("cannot relaunch, intent is null");
				return false;
			}

			ComponentName resolveActivityComponent = intent.resolveActivity(application.getPackageManager());
			if (resolveActivityComponent != null) {
				relaunchActivity = resolveActivityComponent.getClassName();
			}
		}

		// NEW_TASK is required when starting from an application context, and CLEAR_TASK removes
		// the existing task so the target becomes its root.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		if (relaunchActivity != null) {
			log("relaunch activity:%s", relaunchActivity);
			relaunching = true;
			application.startActivity(intent);
			return true;
		}

		log("cannot relaunch, intent:%s", intent);
		return false;
	}

	/**
	 * Relaunch only when none is pending and the cache is empty; for example, relaunching false
	 * with two cached activities returns false.
	 */
	private boolean shouldRelaunch() {
		if (relaunching) {
			log("no need relaunch again, relaunch is doing...");
		}

		if (activities.hasActivities()) {
			log("no need relaunch again, relaunch completed!");
		}

		return !relaunching && !activities.hasActivities();
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// 保证activity 不占用内存
		if (activities.remove(activity)) {
			log("handle destroy, activity:%s, hash:%d", activity.getClass().getSimpleName(), activity.hashCode());
		}
	}

	/**
	 * Writes debug output only while GuardSettings.suspended is true; any exception from
	 * formatting or logging is ignored.
	 */
	static void log(String str, Object... args) {
		if (!GuardSettings.suspended) {
			return;
		}

		try {
			Log.d("Guard", String.format(str, args));
		} catch (Exception ignored) {
		}
	}

	private static class SingletonHolder {
		private static final ActivityGuard instance = new ActivityGuard();
	}
}
