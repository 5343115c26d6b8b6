/*
 * Holds the settings the URL cache reads after it is initialised: the Android context used for
 * preferences, assets and file paths, a flag that lets saved addresses replace configured ones, a
 * test flag and a base directory. Builder collects these values, and build() copies each one into
 * a new instance.
 */
package com.evlavo.android.hbcgi.urls;

import android.content.Context;

public class CgiConfig {

	/**
	 * 地址可本地保存覆盖
	 */
	private boolean localOverride = false;

	private boolean testMode = false;

	private String baseDir;

	private Context context;

	private CgiConfig(Builder builder) {

		context = builder.context;

		localOverride = builder.localOverride;
		testMode = builder.testMode;
		baseDir = builder.baseDir;
	}

	public Context getContext() {
		return context;
	}

	public boolean isLocalOverride() {
		return localOverride;
	}

	public boolean isTestMode() {
		return testMode;
	}

	/**
	 * This flag is the only one with a setter, so it can change after build(); CgiUrlsCache reads
	 * it on each call to isLocalOverride.
	 */
	public void setLocalOverride(boolean localOverride) {
		this.localOverride = localOverride;
	}

	public String getBaseDir() {
		return baseDir;
	}

	public static final class Builder {

		private boolean localOverride = false;
		private boolean testMode = false;
		private Context context;
		private String baseDir;

		public Builder(Context ctx) {
			this.context = ctx;
		}

		public Builder setLocalOverride(boolean localOverride) {
			this.localOverride = localOverride;
			return this;
		}

		public Builder setBaseDir(String baseDir) {
			this.baseDir = baseDir;
			return this;
		}

		public Builder setTestMode(boolean testMode) {
			this.testMode = testMode;
			return this;
		}

		public CgiConfig build() {
			return new CgiConfig(this);
		}
	}

}
