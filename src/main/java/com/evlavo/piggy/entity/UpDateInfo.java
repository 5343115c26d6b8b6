/*
 * Parcelable update-check response holding a download URL, a description, an update-mode flag, a
 * version number and a file size, all as strings. The flag decides the mode: isForceUpdate matches
 * only "1" and isNormalUpdate only "0". Any other value, such as "2", makes both return false. The
 * parcel constructor and writeToParcel share one five-field order.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.lib.utils.StrUtils;

public class UpDateInfo extends AbsNormalBody implements Parcelable {

    private String updateUrl; //更新包下载地址
    private String updateDesc; //更新说明文案
    private String versionNeedUpdate; //是否必须更新 1:强制更新；0:普通更新
    private String versionNum;
    private String fileSize;

    /**
     * Keeps a no-argument constructor available, since declaring the Parcel constructor removes
     * Java's default one.
     */
    public UpDateInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: url, description, update flag, version number,
     * file size.
     */
    protected UpDateInfo(Parcel in) {
        updateUrl = in.readString();
        updateDesc = in.readString();
        versionNeedUpdate = in.readString();
        versionNum = in.readString();
        fileSize = in.readString();
    }

    public static final Creator<UpDateInfo> CREATOR = new Creator<UpDateInfo>() {
        @Override
        public UpDateInfo createFromParcel(Parcel in) {
            return new UpDateInfo(in);
        }

        @Override
        public UpDateInfo[] newArray(int size) {
            return new UpDateInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the protected Parcel constructor.
        dest.writeString(updateUrl);
        dest.writeString(updateDesc);
        dest.writeString(versionNeedUpdate);
        dest.writeString(versionNum);
        dest.writeString(fileSize);
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getVersionNeedUpdate() {
        return versionNeedUpdate;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setVersionNeedUpdate(String versionNeedUpdate) {
        this.versionNeedUpdate = versionNeedUpdate;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * A caller that checks only this method treats "0" and every other value as not forced.
     */
    public boolean isForceUpdate() {

        return StrUtils.equals(versionNeedUpdate, "1");
    }

    /**
     * True only for "0", so it is not the negation of isForceUpdate.
     */
    public boolean isNormalUpdate() {

        return StrUtils.equals(versionNeedUpdate, "0");
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
