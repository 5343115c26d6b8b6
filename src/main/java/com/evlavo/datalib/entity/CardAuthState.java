/*
 * Holds card authentication status: a bank id, the card verification state, a real-time purchase
 * flag, the required password type, the cardholder identity state, an authState string and the
 * inherited header. The status values stay as raw strings, with no checking. The public
 * constructor passes a header to AbsBody. The private Parcel constructor, reached through CREATOR,
 * reads six strings and then the header in writeToParcel's order. That order places custBankId
 * fourth, not first as it is declared.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 快捷卡片鉴权状态
 * 
 */

public class CardAuthState extends AbsBody implements Parcelable {

    private String custBankId;
    private String bankAcctVrfyStat; // 银行卡鉴权状态，1-已鉴权，2-未鉴权
    private String fewPmtStat; // 是否实时购买，1-是，0-否
    private String paySign; // 购买需要输入的密码类型
    private String acctIdentifyStat; // 持卡人身份验证状态，0：未验证，1：已验证，9：无需验证
    /**
     * Has a getter but no setter; within this class it is assigned only in the Parcel constructor.
     */
    private String authState;

    /**
     * The header is handed straight to AbsBody; every other field starts null.
     */
    public CardAuthState(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    public String getBankAcctVrfyStat() {
        return bankAcctVrfyStat;
    }

    public void setBankAcctVrfyStat(String bankAcctVrfyStat) {
        this.bankAcctVrfyStat = bankAcctVrfyStat;
    }

    public String getFewPmtStat() {
        return fewPmtStat;
    }

    public void setFewPmtStat(String fewPmtStat) {
        this.fewPmtStat = fewPmtStat;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public String getAcctIdentifyStat() {
        return acctIdentifyStat;
    }

    public void setAcctIdentifyStat(String acctIdentifyStat) {
        this.acctIdentifyStat = acctIdentifyStat;
    }


    public String getAuthState() {
        return authState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bankAcctVrfyStat goes first here even though custBankId is declared first; the reader
        // follows this order, not the declaration order.
        dest.writeString(this.bankAcctVrfyStat);
        dest.writeString(this.fewPmtStat);
        dest.writeString(this.paySign);
        dest.writeString(this.custBankId);
        dest.writeString(this.acctIdentifyStat);
        dest.writeString(this.authState);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    /**
     * Private, so instances are made from parcels only through CREATOR. Each readString returns
     * null wherever a null string was written.
     */
    private CardAuthState(Parcel in) {
        this.bankAcctVrfyStat = in.readString();
        this.fewPmtStat = in.readString();
        this.paySign = in.readString();
        this.custBankId = in.readString();
        this.acctIdentifyStat = in.readString();
        this.authState = in.readString();
        // Read last, because it was written last.
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CardAuthState> CREATOR = new Parcelable.Creator<CardAuthState>() {
        @Override
        public CardAuthState createFromParcel(Parcel source) {
            return new CardAuthState(source);
        }

        @Override
        public CardAuthState[] newArray(int size) {
            return new CardAuthState[size];
        }
    };

    @Override
    public String toString() {
        return "CardAuthState [bankAcctVrfyStat=" + bankAcctVrfyStat + ", acctIdentifyStat=" + acctIdentifyStat + ", fewPmtStat=" + fewPmtStat + ", paySign="
        	+ paySign + ", custBankId=" + custBankId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
