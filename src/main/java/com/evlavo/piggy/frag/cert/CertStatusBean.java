/*
 * Parcelable, getter-only holder for a certificate status reply; AtyCertLoad fills it from the
 * status JSON and branches on certstate.
 */
package com.evlavo.piggy.frag.cert;

import android.os.Parcel;
import android.os.Parcelable;

public class CertStatusBean implements Parcelable {
    //本地证书是否存在
    private boolean localCertExist;
    //用户注册证书状态
    private String userstate;
    //用户证书状态
    private String certstate;
    //证书有效期
    private String certnotafter;
    //证书是否过期
    private String Isexpired;

    /**
     * Reads fields in exactly the order writeToParcel writes them: a byte for the boolean
     * (non-zero means true), then the four strings. The two methods must change together, or every
     * field after the change is misread.
     */
    protected CertStatusBean(Parcel in) {
        localCertExist = in.readByte() != 0;
        userstate = in.readString();
        certstate = in.readString();
        certnotafter = in.readString();
        Isexpired = in.readString();
    }

    public static final Creator<CertStatusBean> CREATOR = new Creator<CertStatusBean>() {
        @Override
        public CertStatusBean createFromParcel(Parcel in) {
            return new CertStatusBean(in);
        }

        @Override
        public CertStatusBean[] newArray(int size) {
            return new CertStatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel has no boolean-write call here, so the flag is stored as byte 1 or 0.
        parcel.writeByte((byte) (localCertExist ? 1 : 0));
        parcel.writeString(userstate);
        parcel.writeString(certstate);
        parcel.writeString(certnotafter);
        parcel.writeString(Isexpired);
    }

    public boolean isLocalCertExist() {
        return localCertExist;
    }


    public String getUserstate() {
        return userstate;
    }


    public String getCertstate() {
        return certstate;
    }


    public String getCertnotafter() {
        return certnotafter;
    }


    public String getIsexpired() {
        return Isexpired;
    }


}
