/*
 * Keeps the process-wide state used by CgiUrls: the built CgiConfig, an object map caching the
 * parsed configuration, and a map from URL path to URL key. writeBean and restoreFromAssets
 * replace the saved JSON file, reload it and pass the result to saveBean, which caches it, indexes
 * its paths and records its newest time in preferences. init must run before anything that reaches
 * the context, preferences or base directory.
 */
package com.evlavo.android.hbcgi.urls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean.UrlsBean;
import com.evlavo.android.hbcgi.urls.io.FileUtils2;
import com.evlavo.android.hbcgi.urls.io.StreamUtils2;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Url数据Cache
 * 
 * 
 */
public class CgiUrlsCache {

	private static final String prefsName = "cig_urls_sf";

	/**
	 * Holds the parsed configuration under CgiUrls.configCacheKey.
	 */
	private HashMap<String, Object> objectCache = new HashMap<String, Object>(10);

	/**
	 * Maps each URL path to its key; indexPaths fills it.
	 */
	private HashMap<String, String> stringCache = new HashMap<String, String>(10);

	/**
	 * This stays null until init, so getContext, getPrefs, isLocalOverride and getBaseDir throw
	 * NullPointerException before then.
	 */
	private CgiConfig config;

	private static class SingletonHolder {
		private static final CgiUrlsCache instance = new CgiUrlsCache();
	}

	public static CgiUrlsCache getInstance() {
		return SingletonHolder.instance;
	}

	public void init(CgiConfig.Builder config) {
		this.config = config.build();
	}

	public SharedPreferences getPrefs() {
		return getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public boolean isLocalOverride() {
		return config.isLocalOverride();
	}

	public String getBaseDir() {
		return config.getBaseDir();
	}

	public HashMap<String, Object> getObjectCache() {
		return objectCache;
	}

	public HashMap<String, String> getStringCache() {
		return stringCache;
	}

	public Context getContext() {
		return config.getContext();
	}

	/**
	 * 保存数据。 urls更新||从asset文件中加载
	 * 
	 * @param uBean
	 *            urls数据
	 */
	public static void saveBean(CgiUrlsBean uBean) {

		if (uBean != null) {
			String tmp = uBean.getNewestTime();
			if (!TextUtils.isEmpty(tmp)) {
				// CgiUrls.getLastUpdateTime reads this same key; a blank newest time keeps the
				// time already stored.
				getInstance().getPrefs().edit().putString("SF_LAST_URL_UPDATE_TIME", tmp).apply();
			}
			getInstance().getObjectCache().put(CgiUrls.configCacheKey, uBean);
			indexPaths(uBean);
		}
	}

	/**
	 * 缓存url path 到String cache
	 * 
	 * @param uBean
	 */
	public static void indexPaths(CgiUrlsBean uBean) {
		if (uBean == null) {
			return;
		}
		Map<String, UrlsBean> urls = uBean.getUrls();

		Iterator<Entry<String, UrlsBean>> it = urls.entrySet().iterator();
		while (it.hasNext()) {

			Entry<String, UrlsBean> e = it.next();
			UrlsBean ub = e.getValue();
			// When two entries share a path, the key iterated later replaces the earlier one in
			// the index.
			getInstance().getStringCache().put(ub.getPath(), e.getKey());
		}
	}

	/**
	 * 从asset文件中 读取并保存
	 */
	public static synchronized void restoreFromAssets() {

		InputStream is;
		try {
			is = getInstance().getContext().getResources().getAssets().open(CgiUrlsPaths.urlsFileName);

			File file = new File(CgiUrlsPaths.getUrlsFilePath(getInstance().getContext()));
			if (!file.exists()) {
				file.createNewFile();
			}
			FileUtils2.copyStreamToFile(is, file, false);
			CgiUrlsBean uBean = loadBean(getInstance().getContext());
			saveBean(uBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static CgiUrlsBean readAssetBean() throws Exception {
		InputStream is;
		is = getInstance().getContext().getResources().getAssets().open(CgiUrlsPaths.urlsFileName);
		String str = StreamUtils2.readToString(is);
		return GsonUtils.toObj(str, CgiUrlsBean.class);
	}

	/**
	 * 从文件中读取
	 */
	static CgiUrlsBean loadBean(Context ctx) throws Exception {
		String filePath = CgiUrlsPaths.getUrlsFilePath(ctx);
		File file = new File(filePath);
		// A missing, non-regular or empty file falls back to the asset, which is read here but not
		// copied to the file.
		if (!file.isFile() || !file.exists() || file.length() <= 0) {
			return readAssetBean();
		}

		InputStream input = null;
		try {
			input = FileUtils2.openInputStream(file);
			if (input == null) {
				return null;
			}
			String str = StreamUtils2.readToString(input);
			return GsonUtils.toObj(str, CgiUrlsBean.class);
		} finally {
			StreamUtils2.closeQuietly(input);
		}
	}

	/**
	 * 写文件并保存
	 * One writer at a time: updates applied side by side would otherwise truncate the file under
	 * each other's re-read, which then finds it empty and caches the bundled asset's addresses.
	 * 
	 * @param uBean
	 * @throws Exception
	 */
	public static synchronized void writeBean(CgiUrlsBean uBean) throws Exception {
		String filePath = CgiUrlsPaths.getUrlsFilePath(getInstance().getContext());
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}

		String str = GsonUtils.toJson(uBean);
		FileUtils2.writeStringToFile(str, file, false);

		// Reloading from the file means the cached bean is what was actually written, parsed the
		// same way as on a normal load.
		uBean = loadBean(getInstance().getContext());

		saveBean(uBean);
	}
}
