/*
 * Carries the result of changing a fixed-interval investment plan: only the next application date,
 * plus the header inherited from AbsBody. Both are parceled in that order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 修改定期定额
 * 
 * 
 */
public class FixedModifyResult extends AbsBody implements Parcelable {

     private String nextAppDt; //下次申请日

    public String getNextAppDt() {
		return nextAppDt;
	}

	public void setNextAppDt(String nextAppDt) {
		this.nextAppDt = nextAppDt;
	}

	@Override
    public int describeContents() {
    	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.nextAppDt);
        dest.writeParcelable(mHeadInfo,0);
    }

    public static final Creator<FixedModifyResult> CREATOR = new Creator<FixedModifyResult>() {
        @Override
        public FixedModifyResult createFromParcel(Parcel source) {
            return new FixedModifyResult(source);
        }

        @Override
        public FixedModifyResult[] newArray(int size) {
            return new FixedModifyResult[size];
        }
    };

    /**
     * Needed explicitly because declaring the Parcel constructor removes the implicit no-arg one.
     */
    public FixedModifyResult() {
    }

    /**
     * Private, so only CREATOR rebuilds an instance from a Parcel; reads the date and then the
     * header, mirroring writeToParcel.
     */
    private FixedModifyResult(Parcel parcel) {
        this.nextAppDt = parcel.readString();
        mHeadInfo = parcel.readParcelable(HeaderInfo.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ModifyFixedTradeResult{" +
                "nextAppDt='" + nextAppDt + '\'' +
                '}';
    }
}
