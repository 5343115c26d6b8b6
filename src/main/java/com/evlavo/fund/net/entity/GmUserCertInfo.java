/*
 * Carries a user's certificate-related state (account name, certificate pin, pin setup style,
 * wrong-pin count and validity flag) and makes it Parcelable so it can be passed between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them;
 * adding or reordering a field requires changing both together.
 */
package com.evlavo.fund.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * gm互认的相关信息
 */
@SuppressWarnings("unused")
public class GmUserCertInfo implements Parcelable {

    private String userName; // 用户账户
    private String pin; //  证书密码pin
    private String pinSetStyle; //  密码设置方式
    private int pinInputErrorTimes; // 输入证书密码错误次数
    private boolean isCertEffective; //证书是否有效

    public GmUserCertInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: three strings, the int, then the boolean
     * byte.
     */
    protected GmUserCertInfo(Parcel in) {
        userName = in.readString();
        pin = in.readString();
        pinSetStyle = in.readString();
        pinInputErrorTimes = in.readInt();
        // The boolean is stored as a byte (1 or 0); any non-zero byte reads back as true.
        isCertEffective = in.readByte() != 0;
    }

    public boolean isCertEffective() {
        return isCertEffective;
    }

    public void setCertEffective(boolean certEffective) {
        isCertEffective = certEffective;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPinSetStyle() {
        return pinSetStyle;
    }

    public void setPinSetStyle(String pinSetStyle) {
        this.pinSetStyle = pinSetStyle;
    }

    public int getPinInputErrorTimes() {
        return pinInputErrorTimes;
    }

    public void setPinInputErrorTimes(int pinInputErrorTimes) {
        this.pinInputErrorTimes = pinInputErrorTimes;
    }

    public static final Creator<GmUserCertInfo> CREATOR = new Creator<GmUserCertInfo>() {
        @Override
        public GmUserCertInfo createFromParcel(Parcel in) {
            return new GmUserCertInfo(in);
        }

        @Override
        public GmUserCertInfo[] newArray(int size) {
            return new GmUserCertInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(pin);
        dest.writeString(pinSetStyle);
        dest.writeInt(pinInputErrorTimes);
        // Parcel has no boolean writer used here, so the flag is encoded as a single byte.
        dest.writeByte((byte) (isCertEffective ? 1 : 0));
    }
}
