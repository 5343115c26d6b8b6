/*
 * Wraps a list of CardUpgradeItem entries together with three flags about the card and channel,
 * and carries them across Android Parcels. writeToParcel puts the three strings first and then the
 * typed list. The Parcel constructor reads them back in that order and rebuilds each element
 * through CardUpgradeItem.CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * 恒天快捷卡签约结果
 *
 */
public class CardUpgradeList extends AbsBody implements Parcelable {
    public CardUpgradeList() {

    }


    /**
     * Package-visible, unlike the other fields; it may be null, and a null list comes back out of
     * the parcel as null.
     */
    List<CardUpgradeItem> list;
    private String   directOpenFlag ;//检查是否可以走直连渠道 1可以
    private String   bankEndType ;//银行卡稳定类型 1稳定 0非稳定
    private String   bankEndMemo ;//银行卡稳定的提示信息


    @Override
    public String toString() {
        // Only the list appears in the text; the three flag strings are left out.
        return "CardUpgradeList{" +
                "list=" + list +
                '}';
    }

    public List<CardUpgradeItem> getList() {
        return list;
    }

    public void setList(List<CardUpgradeItem> list) {
        this.list = list;
    }

    public String getDirectOpenFlag() {
        return directOpenFlag;
    }

    public void setDirectOpenFlag(String directOpenFlag) {
        this.directOpenFlag = directOpenFlag;
    }

    public String getBankEndType() {
        return bankEndType;
    }

    public void setBankEndType(String bankEndType) {
        this.bankEndType = bankEndType;
    }

    public String getBankEndMemo() {
        return bankEndMemo;
    }

    public void setBankEndMemo(String bankEndMemo) {
        this.bankEndMemo = bankEndMemo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.directOpenFlag);
        dest.writeString(this.bankEndType);
        dest.writeString(this.bankEndMemo);
        // writeTypedList calls each item's writeToParcel in turn, so this parcel's layout also
        // depends on CardUpgradeItem's field order.
        dest.writeTypedList(this.list);
    }

    protected CardUpgradeList(Parcel in) {
        this.directOpenFlag = in.readString();
        this.bankEndType = in.readString();
        this.bankEndMemo = in.readString();
        // Must come after the three string reads, matching the write order.
        this.list = in.createTypedArrayList(CardUpgradeItem.CREATOR);
    }

    public static final Creator<CardUpgradeList> CREATOR = new Creator<CardUpgradeList>() {
        @Override
        public CardUpgradeList createFromParcel(Parcel source) {
            return new CardUpgradeList(source);
        }

        @Override
        public CardUpgradeList[] newArray(int size) {
            return new CardUpgradeList[size];
        }
    };
}
