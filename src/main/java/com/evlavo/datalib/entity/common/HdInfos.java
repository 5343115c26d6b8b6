/*
 * Carries a list of HdInfo entries plus three strings (scoreSum, overdueStatus, overdueContent) as
 * a response body that can be parcelled. writeToParcel writes the typed list and then the three
 * strings. The protected Parcel constructor reads that same order back, and CREATOR calls it.
 * Every value is kept as it arrives, with no parsing.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.datalib.entity.HdInfo;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * The HeaderInfo constructor below is protected, so outside this package only subclasses can
 * create an instance that way.
 */
public class HdInfos extends AbsBody implements Parcelable {

    /**
     * Package-private and null until set. After a parcel rebuild it is the ArrayList from
     * createTypedArrayList, or null if null was written.
     */
    List<HdInfo> scoreList = null;
    private String scoreSum = null;
    private String overdueStatus = null;
    private String overdueContent = null;

    public static final Creator<HdInfos> CREATOR = new Creator<HdInfos>() {
        @Override
        public HdInfos createFromParcel(Parcel source) {
            return new HdInfos(source);
        }

        @Override
        public HdInfos[] newArray(int size) {
            return new HdInfos[size];
        }
    };

    protected HdInfos(Parcel in) {
        // Reads the list first because writeToParcel writes it first. HdInfo.CREATOR rebuilds each
        // element.
        scoreList = in.createTypedArrayList(HdInfo.CREATOR);
        scoreSum = in.readString();
        overdueStatus = in.readString();
        overdueContent = in.readString();

    }


    protected HdInfos(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    public List<HdInfo> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<HdInfo> scoreList) {
        this.scoreList = scoreList;
    }

    public String getScoreSum() {
        return scoreSum;
    }

    public void setScoreSum(String scoreSum) {
        this.scoreSum = scoreSum;
    }

    public String getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(String overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public String getOverdueContent() {
        return overdueContent;
    }

    public void setOverdueContent(String overdueContent) {
        this.overdueContent = overdueContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only the list and the three strings, in this order, matching the
        // reads in the Parcel constructor.
        dest.writeTypedList(scoreList);
        dest.writeString(scoreSum);
        dest.writeString(overdueStatus);
        dest.writeString(overdueContent);
    }
}
