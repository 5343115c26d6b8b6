/*
 * Describes one holding in detail: seven string attributes, a list of HoldBankItem entries and the
 * inherited header, carried across Android components as a Parcelable. writeToParcel writes the
 * strings, then the list, then the header. The private Parcel constructor reads the same three
 * parts in that order through CREATOR. Nothing is parsed or validated here, so strings may be null
 * and any numeric meaning is left to callers.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：交易持仓详情实体类<br>
 */
public class TradeHoldDetail extends AbsBody implements Parcelable {

    /**
     * Values stay as the strings received. The parcel layout is fixed by the order in
     * writeToParcel and the Parcel constructor, not by this declaration order.
     */
    private String                   fundAttr;
    private String                   fundType;
    private String                   currentNav;
    private String                   tradeDt;
    private String                   paymentReceiptDt;
    private String                   allowModifyDivMode;
    private String                   minAppVol;
    /**
     * Its elements are read back through HoldBankItem.CREATOR, so that type must stay Parcelable.
     */
    private List<HoldBankItem> acctBalList;

    /**
     * 基金最小赎回份额
     */
    public String getMinAppVol() {
        return minAppVol;
    }

    public void setMinAppVol(String minAppVol) {
        this.minAppVol = minAppVol;
    }

    public String getAllowModifyDivMode() {
        return allowModifyDivMode;
    }

    public void setAllowModifyDivMode(String allowModifyDivMode) {
        this.allowModifyDivMode = allowModifyDivMode;
    }

    public String getFundAttr() {
        return fundAttr;
    }

    public void setFundAttr(String fundAttr) {
        this.fundAttr = fundAttr;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getCurrentNav() {
        return currentNav;
    }

    public void setCurrentNav(String currentNav) {
        this.currentNav = currentNav;
    }

    public String getTradeDt() {
        return tradeDt;
    }

    public void setTradeDt(String tradeDt) {
        this.tradeDt = tradeDt;
    }

    public String getPaymentReceiptDt() {
        return paymentReceiptDt;
    }

    public void setPaymentReceiptDt(String paymentReceiptDt) {
        this.paymentReceiptDt = paymentReceiptDt;
    }

    public List<HoldBankItem> getAcctBalList() {
        return acctBalList;
    }

    public void setAcctBalList(List<HoldBankItem> acctBalList) {
        this.acctBalList = acctBalList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // minAppVol is written after allowModifyDivMode here and read after it in the Parcel
        // constructor. Both sides must change together whenever a field is added or moved.
        dest.writeString(this.fundAttr);
        dest.writeString(this.fundType);
        dest.writeString(this.currentNav);
        dest.writeString(this.tradeDt);
        dest.writeString(this.paymentReceiptDt);
        dest.writeString(this.allowModifyDivMode);
        dest.writeString(this.minAppVol);
        dest.writeTypedList(this.acctBalList);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so the output depends on HoldBankItem's
        // toString. The header is not included.
        return "TradeHoldDetails [fundAttr=" + fundAttr + ", fundType=" + fundType + ", currentNav=" + currentNav + ", tradeDt=" + tradeDt + ", paymentReceiptDt="
                + paymentReceiptDt + ", allowModifyDivMode=" + allowModifyDivMode + ", minAppVol=" + minAppVol + ", acctBalList=" + acctBalList  + "]";
    }

    public TradeHoldDetail() {

    }

    private TradeHoldDetail(Parcel in) {
        this.fundAttr = in.readString();
        this.fundType = in.readString();
        this.currentNav = in.readString();
        this.tradeDt = in.readString();
        this.paymentReceiptDt = in.readString();
        this.allowModifyDivMode = in.readString();
        this.minAppVol = in.readString();
        // readTypedList fills an existing list, so an empty ArrayList is created first. Its
        // elements are built by HoldBankItem.CREATOR.
        this.acctBalList = new ArrayList<>();
        in.readTypedList(this.acctBalList, HoldBankItem.CREATOR);

        // The header is read last, matching writeToParcel.
        this.mHeadInfo = in.readParcelable(
                HoldBankItem.class.getClassLoader());
    }

    public static final Creator<TradeHoldDetail> CREATOR = new Creator<TradeHoldDetail>() {
        @Override
        public TradeHoldDetail createFromParcel(Parcel source) {
            return new TradeHoldDetail(source);
        }

        @Override
        public TradeHoldDetail[] newArray(int size) {
            return new TradeHoldDetail[size];
        }
    };
}
