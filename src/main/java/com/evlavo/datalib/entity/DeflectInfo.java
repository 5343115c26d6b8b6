/*
 * Carries three nullable strings, a score and a balance title and detail, as an AbsBody subclass
 * that is also Parcelable. writeToParcel writes the three values in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in that order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class DeflectInfo extends AbsBody implements Parcelable {
	/**
	 * Score is kept as text and is never parsed in this class.
	 */
	private String score;
	private String balanceTitle;
	private String balanceDetail;


	/**
	 * This is the only constructor declared, so code outside the package and subclasses obtains
	 * instances through CREATOR. Its three reads must follow the write order below.
	 */
	protected DeflectInfo(Parcel in) {
		score = in.readString();
		balanceTitle = in.readString();
		balanceDetail = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(score);
		dest.writeString(balanceTitle);
		dest.writeString(balanceDetail);
	}



	public static final Creator<DeflectInfo> CREATOR = new Creator<DeflectInfo>() {
		@Override
		public DeflectInfo createFromParcel(Parcel in) {
			return new DeflectInfo(in);
		}

		@Override
		public DeflectInfo[] newArray(int size) {
			return new DeflectInfo[size];
		}
	};


	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getBalanceTitle() {
		return balanceTitle;
	}

	public void setBalanceTitle(String balanceTitle) {
		this.balanceTitle = balanceTitle;
	}

	public String getBalanceDetail() {
		return balanceDetail;
	}

	public void setBalanceDetail(String balanceDetail) {
		this.balanceDetail = balanceDetail;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are parcelled.
		return 0;
	}
}
