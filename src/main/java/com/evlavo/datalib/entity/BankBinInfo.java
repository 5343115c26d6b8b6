/*
 * Holds five string attributes of a bank card lookup result, plus the inherited mHeadInfo header,
 * and carries them across Android component boundaries as a Parcelable. writeToParcel and the
 * Parcel constructor form a pair. The writer emits the five strings and then the header, and the
 * constructor reads them in exactly that sequence. A field added to one must therefore be added at
 * the same position in the other.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

public class BankBinInfo extends AbsBody implements Parcelable {

    private String bankAcctLength;
    private String bankCardType;
    private String bankCode;
    private String bankName;
    private String bankTel;

    @Override
    public String toString() {
        return "BankBinInfo{" +
                "bankAcctLength='" + bankAcctLength + '\'' +
                ", bankCardType='" + bankCardType + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankTel='" + bankTel + '\'' +
                '}';
    }

    public String getBankTel() {
        return bankTel;
    }

    public void setBankTel(String bankTel) {
        this.bankTel = bankTel;
    }

    public String getBankAcctLength() {
        return bankAcctLength;
    }

    public void setBankAcctLength(String bankAcctLength) {
        this.bankAcctLength = bankAcctLength;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in this order, and the Parcel constructor must read them back in the same
     * order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankAcctLength);
        dest.writeString(this.bankCardType);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.bankTel);
        // A null header is written as a null entry, so the reader gets null back rather than some
        // default header.
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * This is the only declared constructor, so every instance built by this class comes from a
     * Parcel. Each read consumes the next written value, which is why the order must match
     * writeToParcel.
     */
    public BankBinInfo(Parcel in) {
        this.bankAcctLength = in.readString();
        this.bankCardType = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.bankTel = in.readString();
        // The HeaderInfo class loader lets readParcelable locate the header's CREATOR when
        // unmarshalling it.
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    /**
     * The framework looks up this static CREATOR by name to rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<BankBinInfo> CREATOR = new Parcelable.Creator<BankBinInfo>() {
        @Override public BankBinInfo createFromParcel(Parcel source) {
            return new BankBinInfo(source);
        }

        @Override public BankBinInfo[] newArray(int size) {
            return new BankBinInfo[size];
        }
    };
}
