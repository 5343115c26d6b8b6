/*
 * Fills activation and click events with device, OS, network and version fields, checks the
 * required fields, and hands the events to an EventBuffer backed by ReportDatabase. Each report
 * method initializes lazily on first use from the context it receives. A receiver for connectivity
 * broadcasts keeps networkType current. Activation and click reports are flushed at once whenever
 * the last seen type is non-zero, while page views are only buffered.
 */
package com.evlavo.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlavo.analytics.entity.ActiveInfo;
import com.evlavo.analytics.entity.ClickInfo;
import com.evlavo.analytics.entity.PageViewInfo;
import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.analytics.internal.HbLogger;
import com.evlavo.analytics.internal.ReportBuilder;
import com.evlavo.analytics.internal.SystemInfo;

import java.util.Set;

public class HbReportImpl {
	private Context appContext;
	private EventBuffer dispatcher;
	/**
	 * Set in init and rewritten by NetworkChangedReceiver on each connectivity broadcast; the
	 * report methods treat 0 as having no network.
	 */
	private int networkType;
	private boolean initialized = false;
	private SerialExecutor session;

	void init(Context context) {
		// A null context returns with initialized still false, so the next report call tries init
		// again.
		if (context == null) {
			return;
		}

		appContext = context.getApplicationContext();
		session = new SerialExecutor();
		dispatcher = new EventBuffer(new ReportDatabase(appContext));
		networkType = SystemInfo.getNetworkType(appContext);

		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered on the application context, so it stays registered after the calling activity
		// goes away.
		appContext.registerReceiver(new NetworkChangedReceiver(), intentFilter);

		initialized = true;
	}

	public void flush() {
		if (dispatcher != null) {
			dispatcher.shutdown();
		}
	}

	public void reportActive(Context context, ActiveInfo activeInfo) {
		if (!initialized) {
			init(context);
		}

		// The device id is read from the caller's context, while the other fields use the stored
		// application context.
		activeInfo.setGuid("");
		activeInfo.setAndroidId(DeviceIdManager.getDeviceId(context));
		activeInfo.setHbDeviceId(DeviceIdManager.getDeviceId(context));
		activeInfo.setCustNo(SystemInfo.getScreenSize(appContext));
		activeInfo.setAgent(SystemInfo.getOsVersion());
		activeInfo.setExt(SystemInfo.getNetworkTypeName(appContext));
		activeInfo.setNetwork(ReportBuilder.getAosIdTag(appContext));
		activeInfo.setAppVersion(SystemInfo.getAppVersionName(appContext));
		// An empty resolution becomes "0" before validation, so that check cannot fail on it.
		if (TextUtils.isEmpty(activeInfo.getResolution())) {
			activeInfo.setResolution("0");
		}

		// Throws IllegalStateException when the product id, either device id or the resolution is
		// empty, before anything is buffered.
		checkCommonParams(activeInfo.getProductId(), activeInfo.getAndroidId(), activeInfo.getHbDeviceId(), activeInfo.getResolution());

		dispatcher.addActiveInfo(activeInfo);

		// 有网络时直接上报
		if (networkType != 0) {
			dispatcher.flushActiveInfo();
		}
	}

	public void reportClick(Context context, ClickInfo clickInfo) {
		if (!initialized) {
			init(context);
		}

		clickInfo.setGuid("");
		clickInfo.setAndroidId(DeviceIdManager.getDeviceId(context));
		clickInfo.setHbDeviceId(DeviceIdManager.getDeviceId(context));
		clickInfo.setAppver(SystemInfo.getAppVersionName(appContext));
		// An empty uid defaults to "0". The page-view check below then requires proid, pageid and
		// tag.
		if (TextUtils.isEmpty(clickInfo.getUid())) {
			clickInfo.setUid("0");
		}

		checkPageViewParams(clickInfo.getProid(), clickInfo.getPageid(), clickInfo.getTag());

		//页面停留时间不在此处计算
		dispatcher.addClick(clickInfo, true);

		// 有网络时直接上报
		if (networkType != 0) {
			dispatcher.flushClick();
		}
	}

	private void checkCommonParams(String proid, String androidid, String hbDeviceId, String uid) {
		if (TextUtils.isEmpty(proid)) {
			throw new IllegalStateException("proid must not be null");
		}

		if (TextUtils.isEmpty(androidid)) {
			throw new IllegalStateException("androidid must not be null");
		}

		if (TextUtils.isEmpty(hbDeviceId)) {
			throw new IllegalStateException("hbDeviceId must not be null");
		}

		if (TextUtils.isEmpty(uid)) {
			throw new IllegalStateException("uid must not be null");
		}
	}

	private void checkPageViewParams(String proid, String pageid, String tag) {
		if (TextUtils.isEmpty(proid)) {
			throw new IllegalStateException("proid must not be null");
		}

		if (TextUtils.isEmpty(pageid)) {
			throw new IllegalStateException("pageid must not be null");
		}

		if (TextUtils.isEmpty(tag)) {
			throw new IllegalStateException("tag must not be null");
		}
	}

	private void checkEventParams(String pageid, String plevel, String tag) {
		if (TextUtils.isEmpty(pageid)) {
			throw new IllegalStateException("pageid must not be null");
		}

		if (TextUtils.isEmpty(plevel)) {
			throw new IllegalStateException("plevel must not be null");
		}

		if (TextUtils.isEmpty(tag)) {
			throw new IllegalStateException("tag must not be null");
		}
	}

	/**
	 * Page views skip validation and immediate flushing; the flag is passed to the buffer
	 * unchanged.
	 */
	public void report(Context context, PageViewInfo pageViewInfo, boolean importent) {
		if (!initialized) {
			init(context);
		}

		dispatcher.addPageView(pageViewInfo, importent);
		//页面停留时间不在此处计算
	}

	/**
	 * 网络变化时更新网络类型
	 */
	public class NetworkChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs on the main thread for each connectivity broadcast. The type is re-read from
			// the system rather than taken from the intent, and the extras are only logged when
			// ReportConfig.isEnabled().
			networkType = SystemInfo.getNetworkType(appContext);

			if (ReportConfig.isEnabled()) {
				HbLogger.verbose("action:" + intent.getAction());
				HbLogger.verbose("component" + intent.getComponent());
				Bundle bundleWifiInfo = intent.getExtras();
				if (bundleWifiInfo != null) {
					Set<String> set = bundleWifiInfo.keySet();
					for (String key : set) {
						HbLogger.verbose("key [" + key + "]:" + bundleWifiInfo.get(key));
					}
				}
			}
		}
	}

}
