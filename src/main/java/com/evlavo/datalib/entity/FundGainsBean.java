/*
 * One point on a holding's cumulative-gains trend: trade date, fund code and cumulative gain, each
 * kept as a string. Parcelling writes exactly these three strings, and the protected Parcel
 * constructor reads them back in the same order. Only these three values travel through the
 * parcel.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

/**
 * 持仓收益走势
 */
public class FundGainsBean extends AbsBody implements Parcelable {

    private String taTradeDt;//交易日期
    private String fundCode;//基金代码
    private String cumulativeGains;//累计收益

    /**
     * Stores the values exactly as given, with no date or number parsing.
     */
    public FundGainsBean(String taTradeDt, String fundCode, String cumulativeGains) {
        this.taTradeDt = taTradeDt;
        this.fundCode = fundCode;
        this.cumulativeGains = cumulativeGains;
    }

    /**
     * Reads date, code and gains in the order writeToParcel wrote them.
     */
    protected FundGainsBean(Parcel in) {
        taTradeDt = in.readString();
        fundCode = in.readString();
        cumulativeGains = in.readString();
    }

    public static final Creator<FundGainsBean> CREATOR = new Creator<FundGainsBean>() {
        @Override
        public FundGainsBean createFromParcel(Parcel in) {
            return new FundGainsBean(in);
        }

        @Override
        public FundGainsBean[] newArray(int size) {
            return new FundGainsBean[size];
        }
    };

    /**
     * Writes date, code and gains. Adding a field means changing this method and the Parcel
     * constructor together, in matching positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taTradeDt);
        dest.writeString(fundCode);
        dest.writeString(cumulativeGains);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTaTradeDt() {
        return taTradeDt;
    }

    public void setTaTradeDt(String taTradeDt) {
        this.taTradeDt = taTradeDt;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getCumulativeGains() {
        return cumulativeGains;
    }

    public void setCumulativeGains(String cumulativeGains) {
        this.cumulativeGains = cumulativeGains;
    }
}
