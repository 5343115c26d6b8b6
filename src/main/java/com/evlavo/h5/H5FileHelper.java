/*
 * Lazily created singleton holding the H5 module's configuration and shared state. init builds
 * H5Options from a builder and uses its piggy flag to pick the unzip folder name and the bundled
 * zip asset name. The other getters read through those options, so init must run first; before
 * that, options is null and they throw NullPointerException. The helper also hands out the private
 * "h5sf" preferences and a shared in-memory map that Html5FileUtil fills.
 */
package com.evlavo.h5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class H5FileHelper {

	/**
	 * 解压缩路径名（如：zsjj，载入时做相应处理）
	 */
	private String ZIPED_DIR = "zsjj";

	/**
	 * 第一次加载资源文件名(如：zsjjapp.zip，载入时做相应处理)
	 */
	 private String ASSETSZIPFILE = "zsjjapp.zip";

	public static H5FileHelper getInstance(){
		return SingletonHolder.DEFAULT_CLIENT;
	}

	/**
	 * 共享数据存储
	 */
	private HashMap<String, Object> mH5DataMap = new HashMap<>(10);
	private String SF_FILE_NAME = "h5sf";
	private H5Options options;

	/**
	 * 初始化。
	 *
	 * @param builder : 参数配置
	 */
	public void init(H5Options.Builder builder){
		options = builder.build();
		if (options.isPiggyApp()) {
			ZIPED_DIR = "piggy";
			ASSETSZIPFILE = "wapapp.zip";
		} else {
			ZIPED_DIR = "zsjj";
			ASSETSZIPFILE ="zsjjapp.zip";
		}
	}

	public Context getContext() {
		return options.getContext();
	}

	public SharedPreferences getsF(){
		return getContext().getSharedPreferences(SF_FILE_NAME, Context.MODE_PRIVATE);
	}

	public boolean isDebug(){
		return options.isDebug();
	}

	public String getRootPath(){return options.getFilePath();}

	public String ZIPED_DIR(){return ZIPED_DIR;};

	public String ASSETSZIPFILE() {return ASSETSZIPFILE;}

	public boolean isPiggyApp(){return options.isPiggyApp();}

	public HashMap<String, Object> getDataMap() {return mH5DataMap;}

	/**
	 * 延迟初始化的单例持有者
	 */
	private static class SingletonHolder{
		/**
		 * The holder class is initialised on the first getInstance call, so the instance is
		 * created once and only when first needed.
		 */
		private static final H5FileHelper DEFAULT_CLIENT = new H5FileHelper();
	}

}
