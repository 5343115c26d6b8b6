/*
 * Prepares bundled H5 resources and sends fire-and-forget reports. Asset setup copies the
 * description and zip files, then unzips the external zip and updates the description file. Report
 * events post a key-value list to REPORT_URL and ignore the response.
 */
package com.evlavo.piggy.html5.util;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.h5config.ZipResConfigUtil;
import com.evlavo.lib.compont.GlobalApp;

import java.util.Map;

public class LicenseSigner {

	public static final String REPORT_URL = "/main/report.html";

	public static void initAssets() {
		Html5FileUtil.copyAssetsDescriptionFileToAppDir();
		Html5FileUtil.copyAssetsZipFileToAppFile();
		// Only the unzip and description update are guarded; an exception there is printed and
		// setup returns normally.
		try {
			Html5FileUtil.unZip(ZipResConfigUtil.getExtZipPath(GlobalApp.getApp()), null,
					false);
			Html5FileUtil.updateDescriptFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportEvent(Map<String, String> params) {
		String[] parms = toKeyValueArray(params);
		HttpCaller.getInstance().requestNormal(REPORT_URL, null, false, null, 0, new IReqNetFinished() {
			@Override
			public void onReqNetFinished(ReqResult<ReqNetOpt> response) {

			}
		}, parms);
	}

	/**
	 * Flattens the map into alternating key and value slots in map iteration order, so {a=1, b=2}
	 * gives ["a","1","b","2"]; a null or empty map gives null.
	 */
	private static String[] toKeyValueArray(Map<String, String> params) {
		String[] parms = null;
		if (params != null && params.size() != 0) {
			parms = new String[params.size() * 2];
			int index = 0;
			for (Map.Entry<String, String> entry: params.entrySet()) {
				 parms[index] = entry.getKey();
				 parms[index + 1] = entry.getValue();
				 index = index + 2;
			}
		}
		return parms;
	}

}
