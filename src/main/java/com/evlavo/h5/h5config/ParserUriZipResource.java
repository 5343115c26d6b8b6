package com.evlavo.h5.h5config;

import android.text.TextUtils;
import android.widget.Toast;

import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.entity.Html5FileDescript;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * 从压缩包中获取链接
 */
public class ParserUriZipResource {

	/**
	 * 得到BuildConfig的Class
	 */
	private static Class getBuildConfig() {
		// A missing class is only logged and yields null, and getField then turns that into a null
		// base.
		Class buildClass = null;
		try {

			if(H5FileHelper.getInstance().isPiggyApp()){
				buildClass = Class
						.forName(Configs.PIGGY_BUILD_CONFIG_CLASS_NAME);
			}else{
				buildClass = Class
						.forName(Configs.FUND_BUILD_CONFIG_CLASS_NAME);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return buildClass;
	}


	/**
	 * params are name/value pairs: passing "id", "7" replaces each ${id} in the URL with 7.
	 */
	public static String getUrlWithKey(String key, String... params) {
		String url = urlFromZipDes(key);

		if (url == null) {
			// Toast.makeText needs a thread with a Looper, so callers that hit a missing key must
			// run on such a thread.
			Toast.makeText(Html5FileUtil.getContext(),"H5资源包中未配置相应的URL",Toast.LENGTH_SHORT).show();
			// The fallback is the whole trade URL, not joined with any entry path. It is null if
			// the class or field is missing.
			url = (String)getField(getBuildConfig(),Configs.URL_TRADE,null);
		}
		url = replaceUrlProperty(url,params);
		return url;

	}

	/**
	 * Returns null when the map is absent, the key has no entry or the entry has no path;
	 * getUrlWithKey treats all three as not configured.
	 */
	private static String urlFromZipDes(String key) {

		Map<String,Html5FileDescript.EntrancesUrlDes> entrancesMap = Html5ConfigurationToAppStorage.getAndSetHtml5Entrances();
		Html5FileDescript.EntrancesUrlDes des;
		if (entrancesMap != null && (des = entrancesMap.get(key)) != null
				&& des.getPath() != null) {

			String url = des.getPath();
			// Only the exact string true selects a local file. Any other value, including null,
			// builds an HTTP URL.
			if ("true".equals(des.getIsLocal())) {
				url = createUrlFile(des, url);
			} else {
				url = createUrlHttp(des, url);
			}
			if(Html5FileDescript.EntrancesUrlDes.isHiddenNav(des.getIsHiddenNav())){
				url = appendHiddenNav(url, "isHiddenNav=true");
			}

			return url;
		}
		return null;
	}

	private static String appendHiddenNav(String url, String hiddenNav) {
		if(!TextUtils.isEmpty(url)){
			// With a ?# marker, only the text after the last ?# decides the separator. For
			// example, a.html?#/page?x=1 gets &isHiddenNav=true, while a.html?#/page gets
			// ?isHiddenNav=true.
			if(url.contains("?#")){
				String[] params = url.split("\\?#");
				String ls = "";
				if(params!=null && params.length>0){
					ls = params[params.length-1];
				}
				if(ls.endsWith("?")){
					url+=hiddenNav;
				}else if(ls.contains("?")){
					url+="&"+hiddenNav;
				}else{
					url+="?"+hiddenNav;
				}
			}else{
				// Without the marker, the whole URL decides: a trailing ? takes the flag directly,
				// an existing query gets &, and otherwise ? starts one.
				if(url.endsWith("?")){
					url+=hiddenNav;
				}else if(url.contains("?")){
					url+="&"+hiddenNav;
				}else{
					url+="?"+hiddenNav;
				}

			}
		}

		return url;
	}

	private static String replaceUrlProperty(String url,String... params){
		if(params!=null && params.length>1){
			try {
				int pos =0 ;
				// An odd count leaves the last name without a value, so params[pos+1] throws. The
				// catch logs the error and keeps the replacements already made. A null url is
				// logged the same way and returned as null.
				while(pos<params.length){
					String key = params[pos];
					String value = params[pos+1];
					// key becomes part of a regular expression and value is a replaceAll
					// replacement, so a . in the key or a $ or backslash in the value keeps its
					// regex meaning.
					url = url.replaceAll("\\$\\{"+key+"\\}", value);
					pos = pos+2;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;
	}
	private static String createUrlHttp(Html5FileDescript.EntrancesUrlDes des, String url) {
		// URLs already starting with http are returned as configured; only relative paths get a
		// base.
		if (!url.startsWith("http")) {
			String host_key = des.getHost();
			final String serviceUrl = des.getServiceUrl();
			// Without a host key, serviceUrl picks the base: 1, empty or any unrecognised value
			// use URL_TRADE, and 2 uses the static base.
			if (TextUtils.isEmpty(host_key)) {
				String base;
				if ("1".equals(serviceUrl)
						|| (TextUtils.isEmpty(serviceUrl)) ) {
					base = (String)getField(getBuildConfig(),Configs.URL_TRADE,null);
					
				} else if ("2".equals(serviceUrl)) {
					if (H5FileHelper.getInstance().isDebug()) {
						base = (String)getField(getBuildConfig(),Configs.URL_TRADE,null);
						if (!TextUtils.isEmpty(base)) {
							// String.replace swaps every occurrence of cgi, not just one path
							// segment; for example, a base ending in /cgi/ ends in /tstatic/.
							base = base.replace("cgi", "tstatic");
						} else {
							base = Configs.URL_TRADE_STATIC;
						}
					} else {
						base = Configs.URL_TRADE_STATIC;
					}
				} else {
					base = (String)getField(getBuildConfig(),Configs.URL_TRADE,null);
				}

				url = buildUrl(base, url);
			} else {
				// An empty host map makes the key itself act as the host.
				final String hostStatic = getServerHostByKeyFromH5ZipResource(host_key);
				url = buildUrl(hostStatic, url);
			}
		}
		return url;
	}

	/**
	 * 返回一个文件地址
	 * 
	 */
	private static String createUrlFile(Html5FileDescript.EntrancesUrlDes des, String url) {
		String fileUrl;
		// The piggy app resolves local files under getCxgRootDir, and other apps use
		// getUnZipedDir.
		if(H5FileHelper.getInstance().isPiggyApp()){
			fileUrl = "file://" + buildUrl(ZipResConfigUtil.getCxgRootDir(Html5FileUtil.getContext()), url);
		} else {
			fileUrl = "file://" + buildUrl(ZipResConfigUtil.getUnZipedDir(Html5FileUtil.getContext()), url);
		}

		return getRemoteAddressIfLocalFileNotAvailable(des,fileUrl);
	}

	/***
	 *
	 * 尝试定位html资源，确保本地文件存在的情况下使用本地文件,否则链接到h5的默认服务器
	 * 这样可以避免点开h5详情页面没有数据
	 * @param des
	 * @param fileUrl
	 */
	public static String getRemoteAddressIfLocalFileNotAvailable(Html5FileDescript.EntrancesUrlDes des,String fileUrl) {
		int startPos = 0;
		int endPos = fileUrl.indexOf(".html");
		if(endPos!=-1){
			endPos += ".html".length();
			String realFilePath = fileUrl.substring(startPos+"file://".length(),endPos);
			File realFile = new File(realFilePath);
			if(!realFile.exists()){
				String host_key = des.getHost();
				String remotePath = des.getRemotePath();
				String host =  getServerHostByKeyFromH5ZipResource(host_key);

				// Both host and remote path must be non-empty; otherwise the URL of the missing
				// file is still returned.
				if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(remotePath)){
					String httpUrl = buildUrl(host,remotePath);
					return httpUrl;
				}
			}
		}

		return fileUrl;
	}

	/**
	 * 获取config配置文件当中的H5的服务器host
	 */
	public static String getServerHostByKeyFromH5ZipResource(String serverKey) {
		// A missing or empty host map returns the key unchanged. Otherwise a key absent from the
		// map yields null.
		String serverHost = serverKey;
		Map<String,String> hostNameMap = Html5ConfigurationToAppStorage.getAndSetHostConfigure();
		if(hostNameMap!=null && hostNameMap.size()>0){
			serverHost = hostNameMap.get(serverKey);
		}

		return serverHost;
	}


	/***
	 * 组装链接串
	 * @param path
	 * @param url
	 * @return
     */
	private static String buildUrl(String path, String url) {
		// Exactly one slash is kept at the join: base/ + /x.html and base + x.html both give
		// base/x.html, and when only one side has the slash the two are concatenated. An empty
		// side or an absolute url short-circuits before that.
		if (TextUtils.isEmpty(path)) {
			return url;
		}
		if (TextUtils.isEmpty(url)) {
			return path;
		}
		if ((url.startsWith("http"))) {
			return url;
		}
		String suffixPath = "";
		boolean isPath = path.endsWith("/");
		boolean isUrl = url.startsWith("/");
		if(isPath && isUrl){
			suffixPath = path.substring(0, path.length()-1)+url;
		}else if(!isPath && !isUrl){
			suffixPath = path + "/" + url;
		}else {
			suffixPath = path + url;
		}
		return suffixPath;
	}

  /**
   * defalutObj is the instance passed to Field.get, not a fallback, and null reads a static field.
   * getField finds public fields, including inherited ones. A field missing from both lookups is
   * logged and yields null.
   */
  private static Object  getField(Class<?> cls,String fieldName,Object defalutObj){
	  if(cls==null){
		 return null;
	  }
	  Field urlTrade = null;
	  try {
		 urlTrade=  cls.getField(fieldName);
	  } catch (NoSuchFieldException e1) {
		  try {
			  // Falls back to a non-public field declared on this class itself, made accessible
			  // for the read.
			  urlTrade = cls.getDeclaredField(fieldName);
			  urlTrade.setAccessible(true);
		  } catch (NoSuchFieldException e2) {
			  e1.printStackTrace();
		  }
	  }
	  Object value = null;
	  if(urlTrade!=null){
		  try {
			  value = urlTrade.get(defalutObj);
		  } catch (IllegalArgumentException e) {
			  e.printStackTrace();
		  } catch (IllegalAccessException e) {
			  e.printStackTrace();
		  }
	  }
	  return value;
  }

}
