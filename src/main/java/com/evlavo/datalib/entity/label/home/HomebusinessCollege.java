/*
 * Holds an image URL string and a link string as public fields and passes them between components
 * as a Parcel; it has no accessors or toString.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商学院
 */
public class HomebusinessCollege implements Parcelable {
	public String picUrl;
	public String urlLink;

	public HomebusinessCollege() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// picUrl goes first, then urlLink, and the Parcel constructor must read them in that
		// order.
		dest.writeString(this.picUrl);
		dest.writeString(this.urlLink);
	}

	protected HomebusinessCollege(Parcel in) {
		this.picUrl = in.readString();
		this.urlLink = in.readString();
	}

	public static final Creator<HomebusinessCollege> CREATOR = new Creator<HomebusinessCollege>() {
		@Override
		public HomebusinessCollege createFromParcel(Parcel source) {
			return new HomebusinessCollege(source);
		}

		@Override
		public HomebusinessCollege[] newArray(int size) {
			return new HomebusinessCollege[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
