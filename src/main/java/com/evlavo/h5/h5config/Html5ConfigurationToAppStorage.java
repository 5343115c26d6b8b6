/*
 * Loads entrance links and server hosts from the unpacked H5 package descriptor on first use and
 * caches them in the H5FileHelper data map, so later calls skip reparsing. Links are cached under
 * KEY_HTML5_ENTRANCES. The global host bean under KEY_GLOBAL is shared by both host getters, so
 * whichever runs first fills it for the other. In debug mode the host map is then overlaid with
 * values returned by H5FileHelper.getsF() under the same key names.
 */
package com.evlavo.h5.h5config;

import android.text.TextUtils;

import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.entity.H5GlobalBean;
import com.evlavo.h5.entity.Html5FileDescript;

import java.util.Map;
import java.util.Set;

/***
 * H5 zip包解析获取的配置文件，统一存放到工厂 H5FileHelper的dataMap中，以便快速调取
 */
public class Html5ConfigurationToAppStorage {

	//h5zip包中的链接配置文件
	public static final String KEY_HTML5_ENTRANCES = "KEY_HTML5_ENTRANCES";
	//h5zip包配置文件中的env服务器地址
	public static final String KEY_GLOBAL = "KEY_GLOBAL";

	/***
	 * 解析h5zip包配置文件，获取链接
	 */
	public static Map<String, Html5FileDescript.EntrancesUrlDes> getAndSetHtml5Entrances() {
		//存放到Map
		Map<String,Html5FileDescript.EntrancesUrlDes> h5EntrancesMap = (Map)H5FileHelper.getInstance().getDataMap().get(KEY_HTML5_ENTRANCES);
		// An empty cached map counts as missing. A descriptor whose entrances map is empty is
		// still stored, but it triggers a reread on every call.
		if(h5EntrancesMap == null || h5EntrancesMap.size() == 0 ){
			Html5FileDescript html5FileDescript = ZipResConfigUtil.getVersionBySrcPath(Html5FileUtil.getContext());
			if(html5FileDescript==null||html5FileDescript.getH5Entrances() == null){
				// Returns without caching anything, so the next call tries the descriptor again.
				return null;
			}
			h5EntrancesMap = html5FileDescript.getH5Entrances();

			H5FileHelper.getInstance().getDataMap().put(KEY_HTML5_ENTRANCES, h5EntrancesMap);
		}
	
		return h5EntrancesMap;
	}
	/***
	 * 获取配置文件中的服务器地址，k-v格式
	 */
	public static Map<String, String> getAndSetHostConfigure() {
		Map<String, String> map;
		H5GlobalBean h5GlobalBean = (H5GlobalBean) H5FileHelper.getInstance().getDataMap().get(KEY_GLOBAL);

		// Unlike the entrances cache, only a null bean triggers loading; a stored bean is reused
		// even if its host map is empty.
		if(h5GlobalBean == null){
			Html5FileDescript html5FileDescript = ZipResConfigUtil.getVersionBySrcPath(Html5FileUtil.getContext());
			if(html5FileDescript==null||html5FileDescript.getCgi_urls()==null || html5FileDescript.getCgi_urls().getGlobal() == null){
				return null;
			}
			h5GlobalBean = html5FileDescript.getCgi_urls().getGlobal();
			// Must be stored before loadH5HostFromSf runs, because that method reads the bean back
			// from the data map and does nothing when it is absent.
			H5FileHelper.getInstance().getDataMap().put(KEY_GLOBAL, h5GlobalBean);
			map = h5GlobalBean.getHost(); 
			loadH5HostFromSf(map);
		}else {
			map = h5GlobalBean.getHost(); 
			loadH5HostFromSf(map);
		}
		return map;
	}
	/***
	 * 获取配置文件中的服务器地址，k-v格式
	 */
	public static Map<String,String> getAndSetHostNameConfigure() {
		// Same cache and load path as getAndSetHostConfigure, but it returns the hostname map
		// without the debug preference overlay.
		H5GlobalBean h5GlobalBean = (H5GlobalBean) H5FileHelper.getInstance().getDataMap().get(KEY_GLOBAL);

		if(h5GlobalBean == null){
			Html5FileDescript html5FileDescript = ZipResConfigUtil.getVersionBySrcPath(Html5FileUtil.getContext());
			if(html5FileDescript==null||html5FileDescript.getCgi_urls()==null || html5FileDescript.getCgi_urls().getGlobal() == null){
				return null;
			}
			h5GlobalBean = html5FileDescript.getCgi_urls().getGlobal();
			H5FileHelper.getInstance().getDataMap().put(KEY_GLOBAL, h5GlobalBean);
			return h5GlobalBean.getHostname();
		}else {
			return h5GlobalBean.getHostname();
		}
	}

	/**
	 * 是否加载sf中的服务器地址，方便开发
	 * 
	 * @param map
	 * 
	 */
	private static void loadH5HostFromSf(Map<String, String> map) {
		// Outside debug mode the host map is returned untouched.
		if (!H5FileHelper.getInstance().isDebug()){
			return;
		}
		H5GlobalBean h5GlobalBean = (H5GlobalBean) H5FileHelper.getInstance().getDataMap().get(KEY_GLOBAL);
		if (h5GlobalBean != null) {
			Map<String, String> h5GlobalMap  = h5GlobalBean.getHost();
			if (h5GlobalMap != null && h5GlobalMap.size() > 0) {
				Set<Map.Entry<String, String>> entrys = h5GlobalMap.entrySet();
				for (Map.Entry<String, String> entry : entrys) {
					String domainName = entry.getKey();
					// A missing or empty saved value leaves the packaged host in place. A
					// non-empty saved string under a host key replaces only that key's value in
					// map.
					String domain = H5FileHelper.getInstance().getsF().getString(domainName, null);
					if (!TextUtils.isEmpty(domain)) {
						map.put(domainName, domain);
					}
				}
			}
		}
	}
	
}
