/*
 * Wraps a list of ShareMsgInfo entries together with the inherited header and parcels both, list
 * first and header second. Decoding happens inline in CREATOR rather than in a Parcel constructor.
 * The write order in writeToParcel and the read order in createFromParcel must therefore be kept
 * in step by hand.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareMsgInfos extends AbsBody implements Parcelable {
    
    List<ShareMsgInfo> shareList = null;
    
    public ShareMsgInfos(HeaderInfo headerInfo) {
        super(headerInfo);
    }
    
    public List<ShareMsgInfo> getShareList() {
        return shareList;
    }
    
    public void setShareList(List<ShareMsgInfo> shareList) {
        this.shareList = shareList;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(shareList);
        dest.writeParcelable(mHeadInfo, 1);
    }
    
    public static final Creator<ShareMsgInfos> CREATOR = new Creator<ShareMsgInfos>() {
        @Override
        public ShareMsgInfos createFromParcel(Parcel in) {
            ShareMsgInfos shareResult = new ShareMsgInfos(null);
            // readTypedList fills an existing list rather than creating one, so an empty ArrayList
            // must be in place first. The restored shareList is therefore non-null even when
            // nothing is read into it.
            shareResult.shareList =new ArrayList<ShareMsgInfo>();
            in.readTypedList(shareResult.shareList, ShareMsgInfo.CREATOR);
            shareResult.mHeadInfo = (HeaderInfo) in.readParcelable(HeaderInfo.class
                    .getClassLoader());
            return shareResult;
        }

        @Override
        public ShareMsgInfos[] newArray(int size) {
            return new ShareMsgInfos[size];
        }
    };
}
