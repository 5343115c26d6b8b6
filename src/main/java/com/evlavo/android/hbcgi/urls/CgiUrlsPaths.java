package com.evlavo.android.hbcgi.urls;

import android.content.Context;
import android.text.TextUtils;

import com.evlavo.android.hbcgi.urls.io.FileUtils2;

import java.io.File;

/**
 * 当前URL文件 路径
 * 
 */
public class CgiUrlsPaths {

	/** cgi url 资源文件 */
	public static final String urlsFileName = "cgi_urls";

	/** cgi url 文件 所在目录 */
	private static final String urlDirName = "cgi_url";

	/**
	 * 取指定子文件的目录全路径
	 * 
	 * @param subPath
	 *            子目录名称 /日志 /cache
	 * @return String。当SDCARD不可用或返回null。
	 */
	public static String getSubDir(String subPath) {

		// Returns null when external storage is not mounted, so callers that wrap the result in a
		// File must check storage first.
		if (!FileUtils2.isExternalStorageMounted()) {
			return null;
		}
		String basePath = CgiUrlsCache.getInstance().getBaseDir();

		// An empty subPath returns the base directory as is, without creating it.
		if (TextUtils.isEmpty(subPath)) {
			return basePath;
		}

		// Adds a separator only when subPath lacks one, so "/cache" and "cache" both give base +
		// "/cache".
		if (!subPath.startsWith(File.separator)) {
			basePath += File.separator;
		}

		File dir = new File(basePath + subPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * url路径目录
	 * 
	 * @param ctx
	 *            用于取files目录
	 * @return String
	 */
	private static String getUrlDir(Context ctx) {
		File dir = null;
		// Debug packages keep the file on external storage under evlavo/cgi_url; other builds use
		// the private files directory. The mount check here guards the null from getSubDir.
		if (isDebugPackage(ctx) && FileUtils2.isExternalStorageMounted()) {
			dir = new File(getSubDir("evlavo" + File.separator + urlDirName));
		} else {
			dir = new File(ctx.getFilesDir() + File.separator + urlDirName);
		}

		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 取当前url生效的文件
	 * 
	 * @param ctx
	 * @return url目录下的cgi_urls文件全路径
	 */
	public static String getUrlsFilePath(Context ctx) {
		StringBuilder sb = new StringBuilder(getUrlDir(ctx));
		sb.append(File.separator).append(urlsFileName);
		return sb.toString();
	}

	/**
	 * 是否为Debug版本
	 * 
	 * @param ctx
	 * @return true-Debug版本；
	 */
	private static boolean isDebugPackage(Context ctx) {
		String pkg = ctx.getPackageName();

		// Any package name containing "debug" counts as a debug build.
		return pkg != null && pkg.contains("debug");
	}
}
