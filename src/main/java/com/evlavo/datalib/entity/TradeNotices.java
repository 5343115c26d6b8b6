/*
 * Carries a list of TradeNotice items plus the inherited header as a Parcelable. writeToParcel
 * writes the list and then the header. CREATOR matches that order: it builds an instance with a
 * null header, fills the list, and then assigns the header read from the parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class TradeNotices    extends AbsBody implements Parcelable {
    /**
     * Package-private so that CREATOR can fill it directly. It is null until set.
     */
    ArrayList<TradeNotice> listNotice;

    public TradeNotices(HeaderInfo headInfo) {
        super(headInfo);
    }

    public ArrayList<TradeNotice> getListNotice() {
        return listNotice;
    }

    public void setListNotice(ArrayList<TradeNotice> listNotice) {
        this.listNotice = listNotice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(listNotice);
        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, forwarded to the header.
        dest.writeParcelable(mHeadInfo, 1);
    }

    public static final Creator<TradeNotices> CREATOR = new Creator<TradeNotices>() {
        @Override
        public TradeNotices createFromParcel(Parcel in) {
            // Built with a null header because the header comes after the list in the parcel. It
            // is assigned two lines below.
            TradeNotices weeklyNotices = new TradeNotices(null);
            weeklyNotices.listNotice = new ArrayList<>();
            in.readTypedList(weeklyNotices.listNotice, TradeNotice.CREATOR);
            weeklyNotices.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
            return weeklyNotices;
        }

        @Override
        public TradeNotices[] newArray(int size) {
            return new TradeNotices[size];
        }
    };
}
