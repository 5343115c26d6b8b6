/*
 * Holds relative H5 page paths and a check for whether the cached entrance map has a usable entry
 * for a key.
 */
package com.evlavo.h5.h5config;

import com.evlavo.h5.entity.Html5FileDescript;

import java.util.Map;

/**
 * 检验zip包中配置的文件中是否有相关key值，方便下载
 */

public class ValH5UrlConfig {
	
		
	public static final String URL_USER_PRIVATE_PROTOCOL = "/subject/zjh5/agreement201601/hmjjyszczy.html";	//隐私政策
	public static final String URL_USER_SERVICE_PROTOCOL = "subject/zjh5/agreement201601/dzjyfwxy.html";

	//webview 主页面
	public static final String WebView_INVEST_ASSET_URL = "regular/investasset.htm?hbappusr=1";
	public static final String ABOUT_US_URL = "subject/xkzh1909/aboutus_cxg.html";	//关于我们
	public static final String TRADE_PROTOCOL_URL = "protocol/tradeprotocol.html";	//交易协议
	

	/***
	 * 检测h5的zip包中配置文件的链接是否已经配置了相应的key
	 * @return
     */
	public static boolean hasKeyInZipDes(String srcKey) {
		// Applies the same test as urlFromZipDes, so true means getUrlWithKey builds from the
		// entry instead of falling back to BuildConfig. The first call may also load the
		// descriptor and cache its map.
		Map<String, Html5FileDescript.EntrancesUrlDes> map = Html5ConfigurationToAppStorage.getAndSetHtml5Entrances();
		Html5FileDescript.EntrancesUrlDes des;
		if (map != null && (des = map.get(srcKey)) != null
				&& des.getPath() != null) {	
			return true;
		}
		return false;
	}
	
}
