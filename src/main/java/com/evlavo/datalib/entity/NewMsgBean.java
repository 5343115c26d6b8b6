/*
 * Pairs a message count and uniqueKey with a nested NewMsgResponseBean, all read-only, and moves
 * the three values through a Parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewMsgBean implements Parcelable {
    public int getMessageSize() {
        return messageSize;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public NewMsgResponseBean getMsgResponse() {
        return msgResponse;
    }

    private int messageSize;
    private String uniqueKey;
    /**
     * This field is package-private, unlike the other two, and it is written as a nested
     * Parcelable rather than as inline values.
     */
    NewMsgResponseBean msgResponse;

    public NewMsgBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uniqueKey goes first, then messageSize, then msgResponse, which differs from the field
        // order. The Parcel constructor reads in this same order. A null msgResponse is written as
        // null and read back as null.
        dest.writeString(this.uniqueKey);
        dest.writeInt(this.messageSize);
        dest.writeParcelable(this.msgResponse, flags);
    }

    protected NewMsgBean(Parcel in) {
        this.uniqueKey = in.readString();
        this.messageSize = in.readInt();
        // Uses NewMsgResponseBean's class loader so the nested object's class can be found when it
        // is rebuilt.
        this.msgResponse = in.readParcelable(NewMsgResponseBean.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "NewMsgBean{" +
                "uniqueKey='" + uniqueKey + '\'' +
                ", messageSize=" + messageSize +
                ", msgResponse=" + msgResponse +
                '}';
    }

    public static final Creator<NewMsgBean> CREATOR = new Creator<NewMsgBean>() {
        @Override
        public NewMsgBean createFromParcel(Parcel source) {
            return new NewMsgBean(source);
        }

        @Override
        public NewMsgBean[] newArray(int size) {
            return new NewMsgBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
