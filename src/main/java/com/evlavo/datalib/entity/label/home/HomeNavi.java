/*
 * Navigation entry of three strings that can travel as a Parcel; each setter also copies its value
 * into a public field, so imgUrl, name and url are mirrored as picUrl, title and urlLink.
 */
package com.evlavo.datalib.entity.label.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNavi implements Parcelable {
	private String imgUrl;
	private String name;
	private String url;
	public String picUrl;
	public String title;
	public String urlLink;

	public HomeNavi() {
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
		// The two fields stay in step only through this setter; assigning picUrl directly does not
		// change imgUrl.
		this.picUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		this.title = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
		this.urlLink = url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.imgUrl);
		dest.writeString(this.name);
		dest.writeString(this.url);
	}

	/**
	 * Reads in the order writeToParcel writes; the public mirrors are not restored and stay null
	 * after unparceling.
	 */
	protected HomeNavi(Parcel in) {
		this.imgUrl = in.readString();
		this.name = in.readString();
		this.url = in.readString();
	}

	@Override
	public String toString() {
		return "HomeNavi{" +
				"imgUrl='" + imgUrl + '\'' +
				", name='" + name + '\'' +
				", url='" + url + '\'' +
				'}';
	}

	public static final Creator<HomeNavi> CREATOR = new Creator<HomeNavi>() {
		@Override
		public HomeNavi createFromParcel(Parcel source) {
			return new HomeNavi(source);
		}

		@Override
		public HomeNavi[] newArray(int size) {
			return new HomeNavi[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
