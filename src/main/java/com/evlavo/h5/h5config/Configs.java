/*
 * Shared string constants: lookup keys, and the two class names that ParserUriZipResource picks
 * between by isPiggyApp when it reads a trade base URL by reflection.
 */
package com.evlavo.h5.h5config;

/***
 * 此处定义的是分别用到的不同常量的key变量
 */
public class Configs {
	public static final String SF_ZNZIP_SUCCESS = "SF_ZNZIP_SUCCESS";
	/**
	 * Used as a field name rather than an entry key: ParserUriZipResource reads the static field
	 * with this name from the chosen BuildConfig class.
	 */
	public static final String URL_TRADE = "URL_TRADE";
	public static final String URL_TRADE_STATIC = "https://trade.example/tstatic/";
	//基金版本的BuildConfig
	public static String FUND_BUILD_CONFIG_CLASS_NAME = "evlavo.android.palmfund.BuildConfig";
	public static String PIGGY_BUILD_CONFIG_CLASS_NAME = "evlavo.android.piggy.BuildConfig";
	/**
	 * 存储H5 zip中的json串到sharedPreference
	 */
	public static final String SF_CURHTML5_VERSION = "SF_CURHTML5_VERSION";
}
