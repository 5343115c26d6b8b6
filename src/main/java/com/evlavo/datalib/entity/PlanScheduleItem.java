/*
 * Represents one schedule entry as four strings and moves them through a Parcel in declaration
 * order. According to the field comments, scheType marks the entry kind and scheCount applies only
 * when scheType is empty. The class stores the values as received and checks neither rule.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * Description :定投节点收益节点 子实体<br>
 */
public class PlanScheduleItem extends AbsBody implements Parcelable {
    //用户号
    private String custNo;
    //A 表示为定投节点，L表示为收益节点' '代表空状态；
    private String scheType;
    //当scheType为空字符串时该字段返回
    private String scheCount;
    //下一个执行日
    private String nextRunDate ;

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getScheType() {
        return scheType;
    }

    public void setScheType(String scheType) {
        this.scheType = scheType;
    }

    public String getScheCount() {
        return scheCount;
    }

    public void setScheCount(String scheCount) {
        this.scheCount = scheCount;
    }

    public String getNextRunDate() {
        return nextRunDate;
    }

    public void setNextRunDate(String nextRunDate) {
        this.nextRunDate = nextRunDate;
    }

    public PlanScheduleItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor expects this order: custNo, scheType, scheCount, nextRunDate. A
        // null in any field is kept as null.
        dest.writeString(custNo);
        dest.writeString(scheType);
        dest.writeString(scheCount);
        dest.writeString(nextRunDate);
    }

    /**
     * Reads in the same order as writeToParcel. PlanScheduleInfo's Parcel constructor reaches this
     * constructor through CREATOR once for each list element.
     */
    protected PlanScheduleItem(Parcel in) {
        custNo = in.readString();
        scheType = in.readString();
        scheCount = in.readString();
        nextRunDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlanScheduleItem> CREATOR = new Creator<PlanScheduleItem>() {
        @Override
        public PlanScheduleItem createFromParcel(Parcel in) {
            return new PlanScheduleItem(in);
        }
        @Override
        public PlanScheduleItem[] newArray(int size) {
            return new PlanScheduleItem[size];
        }
    };
}
