/*
 * Plain holder for a regular-product list and a count, filled through setters; it is not
 * Parcelable, though its HomeRegular elements are.
 */
package com.evlavo.datalib.entity.label.home;

import java.util.List;

/**
 * 获取定期列表
 */
public class HomeRegularListExtend {

	/**
	 * The count is kept as a string and never checked against the list size.
	 */
	private String pigSavePlanCount;
	private List<HomeRegular> regularLst;

	public HomeRegularListExtend() {
	}

	public String getPigSavePlanCount() {
		return pigSavePlanCount;
	}

	public void setPigSavePlanCount(String pigSavePlanCount) {
		this.pigSavePlanCount = pigSavePlanCount;
	}

	public List<HomeRegular> getRegularLst() {
		return regularLst;
	}

	public void setRegularLst(List<HomeRegular> regularLst) {
		this.regularLst = regularLst;
	}

}
