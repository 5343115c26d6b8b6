/*
 * Resolves named URL entries from a JSON configuration into concrete addresses. getConfigBean
 * takes the parsed configuration from the shared cache; on a miss it loads it from the saved file
 * or the bundled asset, applies saved address overrides and caches it, and the other lookups go
 * through it. buildParsedUrl combines an entry's path with the host type it names, splitting that
 * type's '|'-separated policy, host and encryption lists into one HostConfigParsed per index.
 * getFullUrl, getHost and getSafePolicy each pick one index from that list, and resolvePath maps a
 * path back to its key through the cache's path index.
 */
package com.evlavo.android.hbcgi.urls;

import android.text.TextUtils;

import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean.UrlsBean;
import com.evlavo.android.hbcgi.urls.entity.GlobalBean;
import com.evlavo.android.hbcgi.urls.entity.HostType;
import com.evlavo.android.hbcgi.urls.parse.HostConfigParsed;
import com.evlavo.android.hbcgi.urls.parse.UrlConfigParsed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 从当前URL文件中获取{@link CgiUrlsBean}<br>
 * {@link #getFullUrl(String, int)}<br>
 * {@link #getUrlEntry(String)}<br>
 * {@link #getHost(String, int)}<br>
 * {@link #getSafePolicy(String, int)}<br>
 * 
 */
public class CgiUrls {

	/**
	 * The parsed configuration is stored in the cache's object map under this key;
	 * CgiUrlsCache.saveBean and hasCachedBean use the same key.
	 */
	public static final String configCacheKey = "KEY_MAP_URLS_CONFIGURE";

	/**
	 * buildParsedUrl fills a clone of these prototypes for each result rather than the shared
	 * instances themselves.
	 */
	public final static UrlConfigParsed urlTemplate = new UrlConfigParsed();
	public final static HostConfigParsed hostTemplate = new HostConfigParsed();

	/**
	 * 读取配置文件 <br>
	 * 缓存中没有时从文件中加载，并应用本地覆盖地址
	 * 
	 * @return CgiUrlsBean
	 * @throws Exception
	 */
	public static CgiUrlsBean getConfigBean() throws Exception {
		// A cache hit returns without reading the file, so overrides are applied only on the load
		// that fills the cache.
		CgiUrlsBean uBean = (CgiUrlsBean) CgiUrlsCache.getInstance().getObjectCache().get(configCacheKey);
		if (uBean == null) {
			// loadBean reads the saved file, or the bundled asset when the file is missing or
			// empty, and can return null.
			uBean = CgiUrlsCache.loadBean(CgiUrlsCache.getInstance().getContext());
			applyLocalOverrides(uBean);
			// A null result is stored as well; the next call sees it as a miss and loads again.
			CgiUrlsCache.getInstance().getObjectCache().put(configCacheKey, uBean);
		}
		return uBean;

	}

	/**
	 * 取定义的具体urls
	 * 
	 * @param urlKey
	 * @return UrlsBean
	 */
	public synchronized static UrlsBean getUrlEntry(String urlKey) {
		CgiUrlsBean uBean = null;
		try {
			uBean = getConfigBean();
		} catch (Exception e) {
			// On a load failure the bundled asset is copied over the saved file and cached, so the
			// retry in ensureBean below normally finds it in the cache.
			CgiUrlsCache.restoreFromAssets();
			e.printStackTrace();
		}
		// This covers both the failure path and a null load, and leaves uBean null only if every
		// fallback also yields nothing.
		uBean = ensureBean(uBean);
		UrlsBean bean = null;
		if (uBean != null) {
			Map<String, UrlsBean> urlsMap = uBean.getUrls();

			// An unknown key, or a configuration without urls, gives null rather than an
			// exception.
			if (urlsMap != null && !urlsMap.isEmpty() && urlsMap.containsKey(urlKey)) {
				bean = urlsMap.get(urlKey);
			}
		}
		return bean;
	}

	private static CgiUrlsBean ensureBean(CgiUrlsBean uBean) {
		try {

			// Second attempt; after restoreFromAssets this is normally a cache hit.
			if (uBean == null) {
				uBean = getConfigBean();
			}
			// 仍为空时从asset文件中读取
			if (uBean == null) {
				// saveBean caches the asset copy and indexes its paths, but it does not write the
				// copy to the saved file.
				uBean = CgiUrlsCache.readAssetBean();
				CgiUrlsCache.saveBean(uBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uBean;
	}

	/**
	 * 取完整的url地址。
	 * 
	 * @param urlKey
	 * @return String
	 */
	@Deprecated
	public static String getUrl(String urlKey) {
		// Index 0 is the first host listed for the entry's host type.
		int sIndex = 0;
		return getFullUrl(urlKey, sIndex);
	}

	/**
	 * 取完整的url地址。 可指定索引值。
	 * 
	 * @param urlKey
	 * @return String
	 */
	public static String getFullUrl(String urlKey, int sIndex) {
		// cp is null when the key is unknown or the configuration has no host types at all.
		UrlConfigParsed cp = buildParsedUrl(urlKey);
		if (cp == null) {
			return null;
		}
		if (TextUtils.isEmpty(cp.path)) {
			return null;
		}
		// The index must fall in [0, size). For example, hostArr "a|b" gives a list of two
		// entries, so index 2 returns null. The list is null when the host type is unknown or its
		// split lists differ in length.
		if (cp.hostConfigList != null && !cp.hostConfigList.isEmpty() && sIndex >= 0 && sIndex < cp.hostConfigList.size()) {
			HostConfigParsed hostPolicies = cp.hostConfigList.get(sIndex);
			if (TextUtils.isEmpty(hostPolicies.host)) {
				return null;
			}
			// joinUrl supplies the slash between host and path.
			return joinUrl(hostPolicies.host, cp.path);
		}
		return null;
	}

	/**
	 * 取指定索引的host地址。
	 * 
	 * @param urlKey
	 * @return String
	 */
	public static String getHost(String urlKey, int sIndex) {
		UrlConfigParsed config = buildParsedUrl(urlKey);
		if (config == null) {
			return null;
		}
		if (TextUtils.isEmpty(config.path)) {
			return null;
		}
		// Same bounds check as in getFullUrl, but the host is returned without the path.
		if (config.hostConfigList != null && !config.hostConfigList.isEmpty() && sIndex >= 0 && sIndex < config.hostConfigList.size()) {
			HostConfigParsed hostPolicies = config.hostConfigList.get(sIndex);
			if (TextUtils.isEmpty(hostPolicies.host)) {
				return null;
			}
			return hostPolicies.host;
		}
		return null;
	}

	/**
	 * 取指定索引的SafePolicy
	 * 
	 * @param urlKey
	 * @param sIndex
	 *            取值[0,size)
	 * @return safePolicy
	 */
	public static String getSafePolicy(String urlKey, int sIndex) {
		UrlConfigParsed config = buildParsedUrl(urlKey);
		if (config == null) {
			return null;
		}
		if (TextUtils.isEmpty(config.path)) {
			return null;
		}
		if (config.hostConfigList != null && !config.hostConfigList.isEmpty() && sIndex >= 0 && sIndex < config.hostConfigList.size()) {
			HostConfigParsed hostPolicies = config.hostConfigList.get(sIndex);
			// A blank policy is reported as null, not as an empty string.
			if (TextUtils.isEmpty(hostPolicies.safePolicy)) {
				return null;
			}
			return hostPolicies.safePolicy;
		}
		return null;
	}

	/**
	 * 取域名类别地址
	 * 
	 * @param
	 * @return Map<String, String>
	 */
	public static Map<String, String> getHostMap() {

		CgiUrlsBean uBean = null;
		try {
			uBean = getConfigBean();
		} catch (Exception e) {
			e.printStackTrace();
			return null;

		}
		if (uBean == null) {
			return null;
		}
		GlobalBean global = uBean.getGlobal();
		if (global == null) {
			return null;
		}
		Map<String, HostType> typeMap = global.getHost_type();
		if (typeMap == null || typeMap.isEmpty()) {
			return null;
		}
		Map<String, String> addressMap = global.getHost_address();
		if (addressMap == null || addressMap.isEmpty()) {
			return null;
		}

		// Each host type key is mapped to the address of its first listed host; types whose first
		// host has no address are left out.
		Map<String, String> rMap = new HashMap<String, String>();

		Iterator<Entry<String, HostType>> it = typeMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, HostType> e = it.next();
			String key = e.getKey();
			HostType value = e.getValue();
			if (value == null) {
				continue;
			}
			if (TextUtils.isEmpty(value.hostArr)) {
				continue;
			}
			// Example: hostArr "main|backup" with host_address {main: X} maps the type to X, and
			// "backup" is ignored here.
			String[] hostArr = splitHosts(value.hostArr);
			if (hostArr.length > 0 && !TextUtils.isEmpty(hostArr[0])) {
				String host = addressMap.get(hostArr[0]);
				if (TextUtils.isEmpty(host)) {
					continue;
				}
				rMap.put(key, host);
			}
		}
		return rMap;

	}

	/**
	 * 取域名组
	 * 
	 * @return
	 */
	public static Map<String, String> getHostAddresses() {

		CgiUrlsBean uBean = null;
		try {
			uBean = getConfigBean();
		} catch (Exception e) {
			e.printStackTrace();

		}
		if (uBean == null) {
			return null;
		}
		GlobalBean global = uBean.getGlobal();
		if (global == null) {
			return null;
		}
		return global.getHost_address();
	}

	/**
	 * 取域名名称组
	 * 
	 * @return
	 */
	public static Map<String, String> getHostAddressNames() {

		CgiUrlsBean uBean = null;
		try {
			uBean = getConfigBean();
		} catch (Exception e) {
			e.printStackTrace();

		}
		if (uBean == null) {
			return null;
		}
		GlobalBean global = uBean.getGlobal();
		if (global == null) {
			return null;
		}
		return global.getHost_address_name();
	}

	/**
	 * 取域名备注类别地址
	 * 
	 * @param
	 * @return Map<String, String>
	 */
	public static Map<String, String> getHostMemos() {

		CgiUrlsBean uBean = null;
		try {
			uBean = getConfigBean();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (uBean == null) {
			return null;
		}
		GlobalBean global = uBean.getGlobal();
		if (global == null) {
			return null;
		}
		Map<String, HostType> typeMap = global.getHost_type();
		if (typeMap == null || typeMap.isEmpty()) {
			return null;
		}

		Map<String, String> rMap = new HashMap<String, String>();

		Iterator<Entry<String, HostType>> it = typeMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, HostType> e = it.next();
			String key = e.getKey();
			HostType value = e.getValue();
			if (value == null) {
				continue;
			}
			// The memo is copied as is and may be null.
			rMap.put(key, value.memo);
		}
		return rMap;

	}

	/**
	 * 用本地保存的地址覆盖host_address中的地址
	 * 
	 * @param uBean
	 *            urls配置数据
	 */
	private static void applyLocalOverrides(CgiUrlsBean uBean) {

		// 如果为本地保存地址，则检测覆盖
		if (!CgiUrlsCache.getInstance().isLocalOverride() || uBean == null || uBean.getGlobal() == null) {
			return;
		}
		Map<String, String> addressMap = uBean.getGlobal().getHost_address();
		if (addressMap == null || addressMap.size() <= 0) {
			return;
		}
		Iterator<Entry<String, String>> it = addressMap.entrySet().iterator();

		while (it.hasNext()) {
			Entry<String, String> e = it.next();
			String key = e.getKey();
			// Saved preferences are looked up by the same key as host_address; a blank saved value
			// keeps the configured address.
			String value = CgiUrlsCache.getInstance().getPrefs().getString(key, null);
			if (!TextUtils.isEmpty(value)) {
				// setValue writes into the configuration's own map, so the bean cached afterwards
				// carries the saved address.
				e.setValue(value);
			}
		}

	}

	public static String getLastUpdateTime() {
		// This is the same preference key that CgiUrlsCache.saveBean fills from the
		// configuration's newest time.
		return CgiUrlsCache.getInstance().getPrefs().getString("SF_LAST_URL_UPDATE_TIME", null);
	}

	/**
	 * 设置上次更新时间
	 * 
	 * @param time
	 *            服务器给的时间
	 */
	public static void setLastUpdateTime(String time) {
		CgiUrlsCache.getInstance().getPrefs().edit().putString("SF_LAST_URL_UPDATE_TIME", time).apply();
	}

	/**
	 * 拼装url
	 * 
	 * @param host
	 * @param path
	 * @return String
	 */
	public static String joinUrl(String host, String path) {
		// An empty path gives the host alone; once the path is non-empty, host must not be null,
		// because endsWith is called on it.
		if (TextUtils.isEmpty(path)) {
			return host;
		}
		// A path that already begins with "http" is treated as a full URL, and the host is
		// dropped.
		if (path.startsWith("http")) {
			return path;
		}
		boolean isHostHas = host.endsWith("/");
		boolean isPathHas = path.startsWith("/");

		if (isHostHas && isPathHas) {
			return host.substring(0, host.length() - 1) + path;
		} else if (isHostHas || isPathHas) {
			return host + path;
		} else {
			return host + "/" + path;
		}
	}

	/**
	 * 取Global
	 * 
	 * @return
	 */
	public static GlobalBean getGlobal() {
		CgiUrlsBean uBean = null;
		try {
			uBean = getConfigBean();
		} catch (Exception e) {
			e.printStackTrace();

		}
		if (uBean == null) {
			return null;
		}
		GlobalBean global = uBean.getGlobal();
		return global;
	}

	/**
	 * 取HostTypes
	 * 
	 * @return Map<String, HostType>
	 */
	public static Map<String, HostType> getHostTypes() {
		GlobalBean global = getGlobal();
		if (global == null) {
			return null;
		}
		return global.getHost_type();
	}

	/**
	 * 通过参数值取键值
	 * 
	 * @param path
	 * @return String，path为空时返回""
	 */
	public static String resolvePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		// The path index is built from the configuration on first use.
		if (CgiUrlsCache.getInstance().getStringCache().isEmpty()) {
			CgiUrlsBean uBean = null;
			try {
				uBean = getConfigBean();
			} catch (Exception e) {
				e.printStackTrace();
			}
			CgiUrlsCache.indexPaths(uBean);
		}
		if (!CgiUrlsCache.getInstance().getStringCache().isEmpty()) {
			String keyVal = CgiUrlsCache.getInstance().getStringCache().get(path);

			if (TextUtils.isEmpty(keyVal)) {
				// The lookup is retried with the leading slash toggled, so "/user/info" also tries
				// "user/info" and "user/info" also tries "/user/info"; the result is null when
				// neither matches.
				if (path.startsWith("/")) {
					path = path.replaceFirst("/", "");
				} else {
					path = "/" + path;
				}
				keyVal = CgiUrlsCache.getInstance().getStringCache().get(path);
			}
			return keyVal;
		}
		// This line is reached when the configuration could not be loaded, so no index was built.
		return "";
	}

	/**
	 * 将urls配置转成对应的解析结果
	 * 
	 * @param urlKey
	 * @return UrlConfigParsed
	 */
	public static UrlConfigParsed buildParsedUrl(String urlKey) {
		String[] safePolicies = null;
		String[] hosts = null;
		String[] encryptions = null;

		if (urlKey == null || urlKey.isEmpty()) {
			return null;
		}
		UrlsBean uBean = getUrlEntry(urlKey);
		if (uBean == null) {
			return null;
		}
		UrlConfigParsed cp = urlTemplate.clone();
		cp.path = uBean.getPath();
		cp.isNeedSign = uBean.getIsNeedSign();
		cp.isNeedEnvelope = uBean.getIsNeedEnvelope();
		cp.isSignCanEmpty = uBean.getIsSignCanEmpty();
		cp.encryption4Api = uBean.getEncryption();

		// With no host types at all, the entry counts as undefined, and isUrlDefined reports
		// false.
		Map<String, HostType> typeMap = getHostTypes();
		if (typeMap == null || typeMap.isEmpty()) {
			return null;
		}
		cp.hostTypeKey = uBean.getHost();
		HostType type = null;
		if (uBean.getHost() != null) {
			type = typeMap.get(uBean.getHost());
		}
		// An entry whose host type is missing still yields a result, but with no host list, so
		// index lookups on it return null.
		if (type == null) {
			return cp;
		}
		try {
			safePolicies = splitHosts(type.safePolicy);
			hosts = splitHosts(type.hostArr);
			encryptions = splitHosts(type.encryption);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Index i of each split list describes the same host. For example, safePolicy "s1|s2",
		// hostArr "a|b" and encryption "e1|e2" give two HostConfigParsed entries.
		int idxSize = safePolicies == null ? 0 : safePolicies.length;

		int hostSize = hosts == null ? 0 : hosts.length;
		int encryptionSize = encryptions == null ? 0 : encryptions.length;

		// Mismatched counts, such as two hosts with one policy, leave hostConfigList null instead
		// of pairing the lists partly.
		if (idxSize != hostSize || hostSize != encryptionSize) {
			return cp;
		}

		Map<String, String> addressMap = getHostAddresses();
		Map<String, String> addressNameMap = getHostAddressNames();
		for (int i = 0; i < idxSize; i++) {
			HostConfigParsed hcp = hostTemplate.clone();
			hcp.safePolicy = safePolicies[i];
			// A host name missing from host_address gives a null host, which getFullUrl and
			// getHost turn into a null result.
			if (hosts[i] != null && addressMap != null) {
				hcp.host = addressMap.get(hosts[i]);
			}
			if (hosts[i] != null && addressNameMap != null) {
				hcp.hostAddressName = addressNameMap.get(hosts[i]);
			}
			hcp.encryption = encryptions[i];
			if (cp.hostConfigList == null) {
				cp.hostConfigList = new LinkedList<HostConfigParsed>();
			}
			cp.hostConfigList.add(hcp);
		}
		return cp;
	}

	/**
	 * 是否有定义的{@code urlKey}
	 * 
	 * @param urlKey
	 * @return true 已定义
	 */
	public static boolean isUrlDefined(String urlKey) {
		return buildParsedUrl(urlKey) != null;
	}

	public static boolean hasCachedBean() {
		// This is false both when nothing has been loaded and when a null was cached.
		return CgiUrlsCache.getInstance().getObjectCache().get(configCacheKey) instanceof CgiUrlsBean;
	}

	/**
	 * 以|切割字符串，如果为null返回null，如果不包含|字符串，返回子串一个string.<br>
	 * 不包含|时不经过String.split()
	 * 
	 * @param src
	 * @return String[]
	 */
	public static String[] splitHosts(String src) {

		if (src == null) {
			return null;
		}
		// String.split drops trailing empty parts, so "a|b|" gives two elements while "a||b" gives
		// three, with an empty middle one.
		if (!src.contains("|")) {
			return new String[] { src };
		}
		return src.split("\\|");
	}

}
