/*
 * Abstract fragment base that makes sure cached data files are fresh before a page uses them.
 * loadUncachedData queues a service task for each stale id, tags it with CACHE_DATA_ID and counts
 * it in pendingCount. onReceiveBroadcast counts each broadcast carrying that id back down, and at
 * zero calls onAllDataReady, which closes the dialog. The same handler sends common-data changes
 * through onRefreshData to refreshData and card updates to refreshCards, while onNetChanged calls
 * onReload. Subclasses override these empty hooks.
 */
package com.evlavo.piggy.base;

import android.os.Bundle;

import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;

public abstract class AbsPiggyNetFrag extends AbsPiggyFrag implements IReqNetFinished {

	public static String	COMMON_DATA_CHANGE_ACTION = "ACTION_COMMON_DATA_CHANGE";

	public static String	COMMON_HTML_UPDATE_ACTION	="ACTION_COMMON_HTML_UPDATE";	// 更新html

	public final static String	CACHE_DATA_ID	= "ID_CACHE_DATA";

	/**
	 * Tasks queued by loadUncachedData and not yet reported back. For example, two stale ids raise
	 * it to 2, and two broadcasts whose IT_ID is CACHE_DATA_ID bring it back to 0.
	 */
	private int					pendingCount;

	@Override
	public boolean onReceiveBroadcast(int action, Bundle bundle) {
		String type = bundle.getString("IT_TYPE");
		String id = bundle.getString("IT_ID");
		if (COMMON_DATA_CHANGE_ACTION.equals(type)) {
			onCommonDataChange();
		}
		if ("URL_PIGGY_CUST_CARDS".equals(type)) {
			refreshCards();
		}
		if (CACHE_DATA_ID.equals(id)) {
			// onAllDataReady fires only when the count lands exactly on zero.
			pendingCount--;
			LogUtils.d(TAG, "mark==" + pendingCount);
			if (pendingCount == 0) {
				onAllDataReady();
			}
		}
		return super.onReceiveBroadcast(action, bundle);
	}

	@Override
	public void handleEventTask(String nextEvent, Bundle data) {
		super.handleEventTask(nextEvent, data);
	}

	protected void addServiceTask(String servieTask, String extId) {
		AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean(servieTask, extId));
	}

	/**
	 * 数据更改
	 */
	public void onCommonDataChange() {
		d(TAG, "onCommonDataChange");
		onRefreshData(false);
	}

	/**
	 * 在没有任务的时候，调用此方法通知数据准备好了
	 */
	protected void onAllDataReady() {
		super.dismissCommDialog();
	}

	/**
	 * Returns true and queues nothing when every id's cache file is still valid for expiredTime,
	 * or when dataIds is null or empty. Otherwise it returns false and shows the dialog only if
	 * showDialog is true. showDialog must be non-null because it is unboxed here.
	 */
	public boolean loadUncachedData(long expiredTime, Boolean showDialog, String... dataIds) {
		if (dataIds != null) {
			boolean cached = true;
			for (int i = 0; i < dataIds.length; i++) {
				String id = dataIds[i];
				if (!PiggyDataCache.isCacheFileValid(id, expiredTime)) {
					addServiceTask(id, AbsPiggyNetFrag.CACHE_DATA_ID);
					pendingCount++;
					cached = false;
					LogUtils.d(TAG, id + "--mark==" + pendingCount);
				}
			}
			if (showDialog && !cached) {
				super.showLoadingDialog("请稍候...");
			}
			return cached;
		}
		return true;
	}

	protected void onRefreshData(boolean initData) {
		refreshData(initData);
	}

	/** The page's data has changed (or is loaded first, with initData); redraw from the cache. */
	protected void refreshData(boolean initData) {
	}

	/** The cached bank cards have been fetched anew. */
	protected void refreshCards() {
	}

	/** The network is back after being lost: load what the page shows again. */
	protected void onReload() {
	}

	@Override
	public boolean onNetChanged(int newNetType, int oldNetType) {
		if (oldNetType <= 1 && newNetType > 1) {
			onReload();
		}
		return super.onNetChanged(newNetType, oldNetType);
	}

	/**
	 * All three checks share this one path and behave identically.
	 */
	public boolean checkDataReady(long expiredTime, Boolean showDialog, String... dataIds) {
		return loadUncachedData(expiredTime, showDialog, dataIds);
	}

	public boolean checkDataFresh(long expiredTime, Boolean showDialog, String... dataIds) {
		return loadUncachedData(expiredTime, showDialog, dataIds);
	}

	public boolean checkPermissions(long expiredTime, Boolean showDialog, String... dataIds) {
		return loadUncachedData(expiredTime, showDialog, dataIds);
	}

	@Override
	protected boolean isLocalBroadcastEnabled() {
		return true;
	}

	public String getCacheKey() {
		return null;
	}
}
