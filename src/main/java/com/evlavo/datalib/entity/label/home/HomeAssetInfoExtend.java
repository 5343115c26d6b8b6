/*
 * Plain holder, not Parcelable, pairing a string list with a HomeAssetWrapper; both start null,
 * and the list is stored and returned as passed, not copied.
 */
package com.evlavo.datalib.entity.label.home;

import com.evlavo.piggy.home.mode.HomeAssetWrapper;

import java.util.List;

public class HomeAssetInfoExtend {
	private List<String> hideTotalAmtDescLst;
	public HomeAssetWrapper assetWrapper;

	public List<String> getHideTotalAmtDescLst() {
		return hideTotalAmtDescLst;
	}

	public void setHideTotalAmtDescLst(List<String> hideTotalAmtDescLst) {
		this.hideTotalAmtDescLst = hideTotalAmtDescLst;
	}
}
