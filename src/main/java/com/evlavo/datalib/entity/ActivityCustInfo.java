/*
 * Carries a customer's account-opening, card-binding and first-trade status, the server time and
 * the weiXinbind flag, all as strings, on top of the shared response body and its header.
 * Instances come back from a parcel through the Creator rather than a parcel constructor. Any new
 * field therefore has to be added to both the Creator's read sequence and writeToParcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 用户活动信息描述（开户、首绑、首笔交易）
 * @ClassName ActivityCustInfo
 */
public class ActivityCustInfo extends AbsBody implements Parcelable{
	
	/**
	 * Parcel factory: the class declares no constructor taking a Parcel, so field restoration
	 * lives entirely in createFromParcel.
	 */
	public static final Creator<ActivityCustInfo> CREATOR = new Creator<ActivityCustInfo>() {

		@Override
		public ActivityCustInfo createFromParcel(Parcel source) {
			// Builds the instance with a null header, then fills it field by field. The read order
			// must match writeToParcel: custNo, isTradeSucceed, openAccountTime, isBinded,
			// openAccountDate, firstTradeTime, serverTime, weiXinbind, header.
			ActivityCustInfo custActivityInfo = new ActivityCustInfo(null);
			custActivityInfo.custNo = source.readString();
			custActivityInfo.isTradeSucceed = source.readString();
			custActivityInfo.openAccountTime = source.readString();
			custActivityInfo.isBinded = source.readString();
			custActivityInfo.openAccountDate = source.readString();
			custActivityInfo.firstTradeTime = source.readString();
			custActivityInfo.serverTime = source.readString();
			custActivityInfo.weiXinbind = source.readString();
			// The header is read last because writeToParcel writes it after the strings.
			custActivityInfo.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
			return custActivityInfo;
		}

		@Override
		public ActivityCustInfo[] newArray(int size) {
			return new ActivityCustInfo[size];
		}
	};
	
	/** 客户id*/
    private String custNo;

    /**
     * 是否首次交易成功标识
     */
    private String isTradeSucceed;
	/**
	 * 开户时间
     */
    private String openAccountTime;
    /**
     * 是否首次绑卡
     */
    private String isBinded;

    /**
     * 开户日期  格式:yyyy-MM-dd
     * 示例="2014-10-10"
     */
    private String openAccountDate;

    /**
     * 首笔交易时间
     * 示例="2014-10-10 13:24:30"
     */
    private String firstTradeTime;

	/** 服务器时间 */
	private String serverTime;

	/**绑定标志*/
	private String weiXinbind;

    /** 客户id*/
    public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

    /**
     * 是否首次交易成功标识
     */
	public String getIsTradeSucceed() {
		// Returned as stored. No conversion to a boolean happens here, so callers compare the
		// string themselves.
		return isTradeSucceed;
	}

	public void setIsTradeSucceed(String isTradeSucceed) {
		this.isTradeSucceed = isTradeSucceed;
	}

	/**
     * 得到开户时间
     */
	public String getOpenAccountTime() {
		return openAccountTime;
	}
	
	public void setOpenAccountTime(String openAccountTime) {
		this.openAccountTime = openAccountTime;
	}

    /**
     * Like the trade flag, this is a raw string that the class never interprets or validates.
     */
    public String getIsBinded() {
        return isBinded;
    }

    public void setIsBinded(String isBinded) {
        this.isBinded = isBinded;
    }

    public String getOpenAccountDate() {
        return openAccountDate;
    }

    public void setOpenAccountDate(String openAccountDate) {
        this.openAccountDate = openAccountDate;
    }

    public String getFirstTradeTime() {
        return firstTradeTime;
    }

    public void setFirstTradeTime(String firstTradeTime) {
        this.firstTradeTime = firstTradeTime;
    }

	/**
	 * Kept as a string, so comparing it with openAccountTime or firstTradeTime requires the caller
	 * to parse both values.
	 */
	public String getServerTime() {
		return serverTime;
	}

	/**
	 * The parameter name differs from the field, but the value goes straight into serverTime.
	 */
	public void setServerTime(String mServerTime) {
		this.serverTime = mServerTime;
	}

	public String getWeiXinbind() {
		return weiXinbind;
	}

	public void setWeiXinbind(String weiXinbind) {
		this.weiXinbind = weiXinbind;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All string fields are written first, followed by the header.
		dest.writeString(custNo);
		dest.writeString(isTradeSucceed);
		dest.writeString(openAccountTime);
		dest.writeString(isBinded);
		dest.writeString(openAccountDate);
		dest.writeString(firstTradeTime);
		dest.writeString(serverTime);
		dest.writeString(weiXinbind);
		// Passes 0 instead of the incoming flags, so the header is written with no
		// parcelable-write flags whatever the caller asked for.
		dest.writeParcelable(this.mHeadInfo, 0);
	}
	
	/**
	 * The Creator passes null here and then sets mHeadInfo from the parcel after reading the
	 * strings.
	 */
	public ActivityCustInfo(HeaderInfo headerInfo) {
		super(headerInfo);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
