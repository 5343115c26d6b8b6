/*
 * Parcelable response that carries an advert count and a list of ICAdvert entries so they can pass
 * between Android components. The constructor and writeToParcel each delegate to BaseResponse
 * first, then handle totalNum and the list. Each ICAdvert writes and reads its five strings in one
 * fixed order, and the two CREATOR fields let Parcel rebuild both types.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.fixedinvestment.BaseResponse;

import java.util.List;

public class AdvertList extends BaseResponse implements Parcelable{

    private int totalNum;
    private List<ICAdvert> icAdverts;

    /**
     * Reading must mirror writeToParcel exactly: base fields first, then the int, then the typed
     * list. Changing the order on one side alone shifts every later value.
     */
    protected AdvertList(Parcel in) {
        super(in);
        totalNum = in.readInt();
        // createTypedArrayList builds each element through ICAdvert.CREATOR, so ICAdvert's read
        // order must also match its write order.
        icAdverts = in.createTypedArrayList(ICAdvert.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(totalNum);
        dest.writeTypedList(icAdverts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ICAdvert implements Parcelable {
        private String advID;
        private String advTitle;
        private String advImageUrl;
        private String advEventCode;
        private String adverDesc;

        /**
         * Reads advID, advTitle, advImageUrl, advEventCode and adverDesc in that order, which is
         * the same order writeToParcel uses.
         */
        protected ICAdvert(Parcel in){
            advID = in.readString();
            advTitle = in.readString();
            advImageUrl = in.readString();
            advEventCode = in.readString();
            adverDesc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(advID);
            dest.writeString(advTitle);
            dest.writeString(advImageUrl);
            dest.writeString(advEventCode);
            dest.writeString(adverDesc);
        }

        public String getAdvID() {
            return advID;
        }

        public String getAdvTitle() {
            return advTitle;
        }

        public String getAdvImageUrl() {
            return advImageUrl;
        }

        public String getAdvEventCode() {
            return advEventCode;
        }

        public String getAdverDesc() {
            return adverDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ICAdvert> CREATOR = new Creator<ICAdvert>() {
            @Override
            public ICAdvert createFromParcel(Parcel in) {
                return new ICAdvert(in);
            }

            @Override
            public ICAdvert[] newArray(int size) {
                return new ICAdvert[size];
            }
        };
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<ICAdvert> getIcAdverts() {
        return icAdverts;
    }

    /**
     * Required by Parcelable; Parcel calls it to rebuild an AdvertList through the protected
     * constructor.
     */
    public static final Creator<AdvertList> CREATOR = new Creator<AdvertList>() {
        @Override
        public AdvertList createFromParcel(Parcel in) {
            return new AdvertList(in);
        }

        @Override
        public AdvertList[] newArray(int size) {
            return new AdvertList[size];
        }
    };
}
