/*
 * Holds one portfolio's gain and net-value data as seven strings, built either from explicit
 * values or from a Parcel. The Parcel order follows the field declarations, with taTradeDt first
 * and navGains last. The value constructor takes its arguments in a different order, so the two
 * orders must not be mixed up.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class PortfolioGainsBean extends AbsBody implements Parcelable{
    /**
     *交易日期
     */
    private String taTradeDt;
    /**
     * 组合代码
     */
    private String portfolioCode;
    /**
     * 累计收益
     */
    private String cumulativeGains;
    /**
     * 份额余额标记: 0：全部清盘  1：部分清盘
     */
    private String balanceFlag;
    /**
     * 组合净值日期
     */
    private String navDt;
    /**
     *单位净值
     */
    private String Nav;
    /**
     * 收益率
     */
    private String navGains;

   /**
    * The argument order differs from the field order. For example, a call new
    * PortfolioGainsBean(a, b, c, d, e, f, g) stores a in navGains, b in portfolioCode and g in
    * taTradeDt. Each value is stored unchanged, with no parsing of amounts or dates.
    */
   public PortfolioGainsBean(String navGains, String portfolioCode, String cumulativeGains, String balanceFlag, String navDt, String Nav, String taTradeDt){
       this.navGains=navGains;
       this.portfolioCode=portfolioCode;
       this.cumulativeGains=cumulativeGains;
       this.balanceFlag=balanceFlag;
       this.navDt=navDt;
       this.Nav=Nav;
       this.taTradeDt=taTradeDt;
   }
   /**
    * Reads the seven strings in writeToParcel's order. This constructor is public, so code outside
    * CREATOR can also build an instance from a Parcel.
    */
   public PortfolioGainsBean(Parcel in) {
        this.taTradeDt = in.readString();
        this.portfolioCode= in.readString();
        this.cumulativeGains = in.readString();
        this.balanceFlag = in.readString();
        this.navDt = in.readString();
        this.Nav = in.readString();
        this.navGains = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor expects this order: taTradeDt, portfolioCode, cumulativeGains,
        // balanceFlag, navDt, Nav, navGains. Changing it in only one place shifts values into the
        // wrong fields.
        dest.writeString(this.taTradeDt);
        dest.writeString(this.portfolioCode);
        dest.writeString(this.cumulativeGains);
        dest.writeString(this.balanceFlag);
        dest.writeString(this.navDt);
        dest.writeString(this.Nav);
        dest.writeString(this.navGains);
    }

    /**
     * Android uses this field to unmarshal instances. It delegates to the public Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PortfolioGainsBean> CREATOR = new Parcelable.Creator<PortfolioGainsBean>() {
        @Override
        public PortfolioGainsBean createFromParcel(Parcel source) {

            return new PortfolioGainsBean(source);
        }

        @Override
        public PortfolioGainsBean[] newArray(int size) {
            return new PortfolioGainsBean[size];
        }
    };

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

    public String getPortfolioCode() {
        return portfolioCode;
    }

    public void setPortfolioCode(String portfolioCode) {
        this.portfolioCode = portfolioCode;
    }

    public String getCumulativeGains() {
        return cumulativeGains;
    }

    public void setCumulativeGains(String cumulativeGains) {
        this.cumulativeGains = cumulativeGains;
    }

    public String getBalanceFlag() {
        return balanceFlag;
    }

    public void setBalanceFlag(String balanceFlag) {
        this.balanceFlag = balanceFlag;
    }

    public String getNavDt() {
        return navDt;
    }

    public void setNavDt(String navDt) {
        this.navDt = navDt;
    }

    public String getNav() {
        return Nav;
    }

    public void setNav(String nav) {
        Nav = nav;
    }

    public String getNavGains() {
        return navGains;
    }

    public void setNavGains(String navGains) {
        this.navGains = navGains;
    }
}
