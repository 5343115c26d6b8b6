/*
 * Bundles the balance breakdown rows with the advisor opinion on top of the shared response body.
 * The parcel layout is the typed row list followed by the opinion. The parcel constructor reads
 * them in that order and the Creator delegates to it.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * @ClassName BalanceDetailInfo
 */
public class BalanceDetailInfo extends AbsBody implements Parcelable {


    private List<BalanceDetailBean> balanceList; //明细 详情

    private BalanceOpinionBean balanceOpinion;//投顾观点

    public List<BalanceDetailBean> getBalanceList() {
        return balanceList;
    }

    public void setBalanceList(List<BalanceDetailBean> balanceList) {
        this.balanceList = balanceList;
    }

    public BalanceOpinionBean getBalanceOpinion() {
        return balanceOpinion;
    }

    public void setBalanceOpinion(BalanceOpinionBean balanceOpinion) {
        this.balanceOpinion = balanceOpinion;
    }


    protected BalanceDetailInfo(Parcel in) {
        // A null list written by writeTypedList comes back as null, not as an empty list.
        balanceList = in.createTypedArrayList(BalanceDetailBean.CREATOR);
        balanceOpinion = in.readParcelable(BalanceOpinionBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(balanceList);
        // The opinion may be null. writeParcelable records that, and readParcelable in the
        // constructor then returns null.
        dest.writeParcelable(this.balanceOpinion, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BalanceDetailInfo> CREATOR = new Creator<BalanceDetailInfo>() {
        @Override
        public BalanceDetailInfo createFromParcel(Parcel in) {
            return new BalanceDetailInfo(in);
        }

        @Override
        public BalanceDetailInfo[] newArray(int size) {
            return new BalanceDetailInfo[size];
        }
    };
}
