/*
 * Holds a user's identity, bank and account-opening details as a mutable bean with one getter and
 * setter per field, and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same fields in one fixed order: strings, a nested BankInfo,
 * booleans as single bytes, the two OCR paths, the scan map as a count followed by key and value
 * pairs, and finally a nested CrsInfo. CREATOR rebuilds instances through the Parcel constructor,
 * so the write and read sequences must always change together.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.crs.CrsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 用户身份信息
 */

public class UserCertInfo implements Parcelable {

    /**
     * Fields go into the parcel in the order of writeToParcel, not in declaration order, so a new
     * field must be added at the same position in both writeToParcel and the Parcel constructor.
     */
    private String userRealName;    //用户真实姓名
    private String userIdentNo;     //用户身份证号
    private String userTradePwd;    //用户交易密码

    private BankInfo userBankInfo; //用户开户行信息
    private String userHboneNo;    //用户一账通号
    private String userProvinceCode; //用户开户行所在省份code;
    private boolean isFromRegisted; //用户是否通过信息审核注册成功
    private String userCityName; //用户开户点所在城市
    private String userCnapsNo; // 开户行总行行号，用来获取支行的关键标识
    private String userApplyDealNo; // 开户申请单号

    private String userOpenMobile;//开户手机号
    private String userBankMobile;//银行预留手机号
    private String userBankAcct;//用户银行卡号
    private String userAddress;//用户开户地址

    private boolean userRegByOcr; //用户通过OCR进行认证注册

    public String getOcrIdentityAPath() {
        return ocrIdentityAPath;
    }

    public boolean isFromRegisted() {
        return isFromRegisted;
    }

    public void setFromRegisted(boolean fromRegisted) {
        this.isFromRegisted = fromRegisted;
    }

    public void setOcrIdentityAPath(String ocrIdentityAPath) {
        this.ocrIdentityAPath = ocrIdentityAPath;
    }

    public String getOcrIdentityBPath() {
        return ocrIdentityBPath;
    }

    public void setOcrIdentityBPath(String ocrIdentityBPath) {
        this.ocrIdentityBPath = ocrIdentityBPath;
    }

    /**
     * These fields are declared after their accessors, but they are still parcelled, directly
     * after userRegByOcr.
     */
    private String ocrIdentityAPath; //OCR签名面
    private String ocrIdentityBPath; //OCR地址面

    public String getUserApplyDealNo() {
        return userApplyDealNo;
    }

    public void setUserApplyDealNo(String userApplyDealNo) {
        this.userApplyDealNo = userApplyDealNo;
    }

    public String getUserCnapsNo() {
        return userCnapsNo;
    }

    public void setUserCnapsNo(String userCnapsNo) {
        this.userCnapsNo = userCnapsNo;
    }

    public String getUserProvinceCode() {
        return userProvinceCode;
    }

    public void setUserProvinceCode(String userProvinceCode) {
        this.userProvinceCode = userProvinceCode;
    }

    public String getUserOpenMobile() {
        return userOpenMobile;
    }

    public void setUserOpenMobile(String userOpenMobile) {
        this.userOpenMobile = userOpenMobile;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserIdentNo() {
        return userIdentNo;
    }

    public void setUserIdentNo(String userIdentNo) {
        this.userIdentNo = userIdentNo;
    }

    public String getUserTradePwd() {
        return userTradePwd;
    }

    public void setUserTradePwd(String userTradePwd) {
        this.userTradePwd = userTradePwd;
    }

    public String getUserHboneNo() {
        return userHboneNo;
    }

    public void setUserHboneNo(String userHboneNo) {
        this.userHboneNo = userHboneNo;
    }

    public String getUserBankMobile() {
        return userBankMobile;
    }

    public void setUserBankMobile(String bankMobile) {
        this.userBankMobile = bankMobile;
    }

    public BankInfo getUserBankInfo() {
        return userBankInfo;
    }

    public void setUserBankInfo(BankInfo userBankInfo) {
        this.userBankInfo = userBankInfo;
    }

    public String getUserBankAcct() {
        return userBankAcct;
    }

    public void setUserBankAcct(String userBankAcct) {
        this.userBankAcct = userBankAcct;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public boolean isUserRegByOcr() {
        return userRegByOcr;
    }

    public void setUserRegByOcr(boolean userRegByOcr) {
        this.userRegByOcr = userRegByOcr;
    }


    /**
     * Android unparcels through this static CREATOR: createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the requested length.
     */
    public static final Creator<UserCertInfo> CREATOR = new Creator<UserCertInfo>() {
        @Override
        public UserCertInfo createFromParcel(Parcel source) {
            return new UserCertInfo(source);
        }

        @Override
        public UserCertInfo[] newArray(int size) {
            return new UserCertInfo[size];
        }
    };

    /**
     * Starting with an empty map lets callers fill getScanMessage() in place, and lets
     * writeToParcel call size() without a prior setter call.
     */
    public UserCertInfo() {
        this.scanMessage = new HashMap<>();
    }

    public String getUserCityName() {
        return userCityName;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    private Map<String, String> scanMessage; //扫描结果

    public CrsInfo getCrsInfo() {
        return crsInfo;
    }

    public void setCrsInfo(CrsInfo crsInfo) {
        this.crsInfo = crsInfo;
    }

    private CrsInfo crsInfo; //CRS 相关信息
    public Map<String, String> getScanMessage() {
        return scanMessage;
    }

    /**
     * Stores the given map object itself, not a copy, so later changes made by the caller show up
     * here. writeToParcel calls size() on it, so it must be non-null by the time the object is
     * parcelled.
     */
    public void setScanMessage(Map<String, String> scanMessage) {
        this.scanMessage = scanMessage;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A single read out of step shifts every
     * later field.
     */
    protected UserCertInfo(Parcel in) {
        this.userRealName = in.readString();
        this.userIdentNo = in.readString();
        this.userTradePwd = in.readString();
        // The class loader lets readParcelable resolve the nested type. A null written by
        // writeParcelable reads back as null.
        this.userBankInfo = in.readParcelable(BankInfo.class.getClassLoader());
        this.userHboneNo = in.readString();
        this.userProvinceCode = in.readString();
        // writeToParcel stores 1 or 0, and any nonzero byte reads as true.
        this.isFromRegisted = in.readByte() != 0;
        this.userCityName = in.readString();
        this.userCnapsNo = in.readString();
        this.userApplyDealNo = in.readString();
        this.userOpenMobile = in.readString();
        this.userBankMobile = in.readString();
        this.userBankAcct = in.readString();
        this.userAddress = in.readString();
        this.userRegByOcr = in.readByte() != 0;
        this.ocrIdentityAPath = in.readString();
        this.ocrIdentityBPath = in.readString();
        // The count comes before the entries. For example, a two-entry map reads 2, then key,
        // value, key, value. The HashMap is created with that count as its initial capacity.
        int size = in.readInt();
        this.scanMessage = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.scanMessage.put(key, value);
        }
        // Read last because writeToParcel writes it last, after the map entries.
        crsInfo = in.readParcelable(CrsInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userRealName);
        dest.writeString(this.userIdentNo);
        dest.writeString(this.userTradePwd);
        // flags are handed on to the nested object's own writeToParcel.
        dest.writeParcelable(this.userBankInfo, flags);
        dest.writeString(this.userHboneNo);
        dest.writeString(this.userProvinceCode);
        dest.writeByte(this.isFromRegisted ? (byte) 1 : (byte) 0);
        dest.writeString(this.userCityName);
        dest.writeString(this.userCnapsNo);
        dest.writeString(this.userApplyDealNo);
        dest.writeString(this.userOpenMobile);
        dest.writeString(this.userBankMobile);
        dest.writeString(this.userBankAcct);
        dest.writeString(this.userAddress);
        dest.writeByte(this.userRegByOcr ? (byte) 1 : (byte) 0);
        dest.writeString(this.ocrIdentityAPath);
        dest.writeString(this.ocrIdentityBPath);
        // Writing the count first tells the reader how many pairs follow. Entries come out in the
        // HashMap's iteration order, so the rebuilt map has the same contents but no promised
        // order.
        dest.writeInt(this.scanMessage.size());
        for (Map.Entry<String, String> entry : this.scanMessage.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeParcelable(this.crsInfo, flags);
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all nineteen fields in parcel order and uses toString of the nested BankInfo, map and
     * CrsInfo. An unset string prints as 'null', for example userRealName='null'.
     */
    @Override
    public String toString() {
        return "UserCertInfo{" +
                "userRealName='" + userRealName + '\'' +
                ", userIdentNo='" + userIdentNo + '\'' +
                ", userTradePwd='" + userTradePwd + '\'' +
                ", userBankInfo=" + userBankInfo +
                ", userHboneNo='" + userHboneNo + '\'' +
                ", userProvinceCode='" + userProvinceCode + '\'' +
                ", isFromRegisted=" + isFromRegisted +
                ", userCityName='" + userCityName + '\'' +
                ", userCnapsNo='" + userCnapsNo + '\'' +
                ", userApplyDealNo='" + userApplyDealNo + '\'' +
                ", userOpenMobile='" + userOpenMobile + '\'' +
                ", userBankMobile='" + userBankMobile + '\'' +
                ", userBankAcct='" + userBankAcct + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", userRegByOcr=" + userRegByOcr +
                ", ocrIdentityAPath='" + ocrIdentityAPath + '\'' +
                ", ocrIdentityBPath='" + ocrIdentityBPath + '\'' +
                ", scanMessage=" + scanMessage +
                ", crsInfo=" + crsInfo +
                '}';
    }
}
