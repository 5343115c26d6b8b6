/*
 * Carries a list of ShareMsgFloat items through an Android Parcel. writeToParcel writes the list,
 * and the protected constructor, which CREATOR calls, reads it back in the same order.
 */
package com.evlavo.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.datalib.entity.ShareMsgFloat;

import java.util.ArrayList;
import java.util.List;

public class H5ShareEntity implements Parcelable {
    private List<ShareMsgFloat> shareInfos;

    public List<ShareMsgFloat> getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(List<ShareMsgFloat> shareInfos) {
        this.shareInfos = shareInfos;
    }

    public static final Creator<H5ShareEntity> CREATOR = new Creator<H5ShareEntity>() {
        @Override
        public H5ShareEntity createFromParcel(Parcel in) {
            return new H5ShareEntity(in);
        }

        @Override
        public H5ShareEntity[] newArray(int size) {
            return new H5ShareEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(shareInfos);
    }

    public H5ShareEntity() {
    }

    protected H5ShareEntity(Parcel in) {
        shareInfos = new ArrayList<>();
        // The list is created before reading, so shareInfos is never null after unparcelling. The
        // element class's loader is passed so the parcel can rebuild the ShareMsgFloat items.
        in.readList(shareInfos,ShareMsgFloat.class.getClassLoader());
    }
}
