/*
 * The header of a normal response, a code and a desc. It can move either by Parcel or by Java
 * serialization. The fixed serialVersionUID keeps serialized forms readable as long as the fields
 * stay compatible.
 */
package com.evlavo.fund.net.entity.common.normal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 普通（非交易）接口的返回头：{"code":"0000","desc":"",...}，code 为 0000 表示成功
 */
public class NormalHeaderInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String desc;

    public NormalHeaderInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "NormalHeaderInfo [code=" + code + ", desc=" + desc + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads back code and then desc in this order. Changing one side without the other
        // swaps the two values.
        dest.writeString(code);
        dest.writeString(desc);
    }

    public static final Creator<NormalHeaderInfo> CREATOR = new Creator<NormalHeaderInfo>() {
        @Override
        public NormalHeaderInfo createFromParcel(Parcel source) {
            // Builds through the no-arg constructor and sets the fields directly, since there is
            // no Parcel constructor.
            NormalHeaderInfo info = new NormalHeaderInfo();
            info.code = source.readString();
            info.desc = source.readString();
            return info;
        }

        @Override
        public NormalHeaderInfo[] newArray(int size) {
            return new NormalHeaderInfo[size];
        }
    };
}
