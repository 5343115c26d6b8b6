/*
 * Holds three status strings on top of AbsBody: the newcomer flag, the hot-topics switch and the
 * opinion text. They are parcelled in the order isNew, opinion, isShow, which differs from
 * declaration order, and are read back in that same order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class RobotStatusInfo extends AbsBody implements Parcelable {
    /**
     * 用户是否新手
     */
    private String isNew;
    /**
     * 近期热点开关
     */
    private String isShow;
    /**
     * 今日观点
     */
    private String opinion;

    /**
     * This is the only constructor declared, so Java supplies no no-argument one, and CREATOR
     * calls this one. The AbsBody header is not part of the parcel.
     */
    protected RobotStatusInfo(Parcel in) {
        this.isNew = in.readString();
        this.opinion = in.readString();
        this.isShow = in.readString();
    }

    public static final Creator<RobotStatusInfo> CREATOR = new Creator<RobotStatusInfo>() {
        @Override
        public RobotStatusInfo createFromParcel(Parcel source) {
            return new RobotStatusInfo(source);
        }

        @Override
        public RobotStatusInfo[] newArray(int size) {
            return new RobotStatusInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isNew);
        dest.writeString(this.opinion);
        dest.writeString(this.isShow);
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
