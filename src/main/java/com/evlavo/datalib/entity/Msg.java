/*
 * Parcelable message record with nine string fields and an int read flag. writeToParcel and the
 * Parcel constructor move the fields in one fixed order, ending with isRead. Both must change
 * together because a Parcel keeps no field names. Setters exist only for id, custNo, status and
 * isRead; the other fields are set only by the Parcel constructor or by filling the fields
 * directly.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息
 */
public class Msg implements Parcelable {
    private String id;
    private String custNo;
    private String name;
    private String summary;
    private String url;
    private String vm_content;
    private String messageType;
    private String status;
    private String creatTime;
    /**
     * The read state is an int rather than a boolean and stays 0 until set.
     */
    private int isRead;

    public Msg() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getVm_content() {
        return vm_content;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(custNo);
        dest.writeString(name);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeString(vm_content);
        dest.writeString(messageType);
        dest.writeString(status);
        dest.writeString(creatTime);
        // isRead goes last as an int; the constructor reads it with readInt after the nine
        // strings.
        dest.writeInt(isRead);
    }

    protected Msg(Parcel in) {
        id = in.readString();
        custNo = in.readString();
        name = in.readString();
        summary = in.readString();
        url = in.readString();
        vm_content = in.readString();
        messageType = in.readString();
        status = in.readString();
        creatTime = in.readString();
        isRead = in.readInt();
    }

    /**
     * Android rebuilds Msg objects, and arrays of them, through this CREATOR.
     */
    public static final Creator<Msg> CREATOR = new Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel in) {
            return new Msg(in);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };
}
