/*
 * Wraps a list of HoldBankCardAvailRemain entries together with the response header and passes
 * both through a Parcel. writeToParcel puts the header first and the list second. CREATOR reads
 * them back in that order into a fresh instance.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

 public class PiggyCardAvails extends AbsBody  implements Parcelable{

    private ArrayList<HoldBankCardAvailRemain> list;

    public PiggyCardAvails(HeaderInfo mHeadInfo) {
        super(mHeadInfo);
    }

    public ArrayList<HoldBankCardAvailRemain> getList() {
        return list;
    }

    public void setList(ArrayList<HoldBankCardAvailRemain> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PARCELABLE_WRITE_RETURN_VALUE is passed on as the flag to the header's own
        // writeToParcel. The header must come before the list because createFromParcel reads it
        // first.
        dest.writeParcelable(this.mHeadInfo, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeTypedList(list);
    }

    public static final Parcelable.Creator<PiggyCardAvails> CREATOR = new Parcelable.Creator<PiggyCardAvails>() {
        @Override
        public PiggyCardAvails createFromParcel(Parcel source) {
            // The instance starts with a null header and its fields are then set directly. The
            // list is always a new ArrayList, so a list written as null comes back empty rather
            // than null.
            PiggyCardAvails cardAvails =  new PiggyCardAvails(null);
            cardAvails.mHeadInfo=source.readParcelable(HeaderInfo.class.getClassLoader());
            cardAvails.list=new ArrayList<>();
            source.readTypedList(cardAvails.list,HoldBankCardAvailRemain.CREATOR);
            return cardAvails;
        }
        @Override
        public PiggyCardAvails[] newArray(int size) {
            return new PiggyCardAvails[size];
        }
    };

}
