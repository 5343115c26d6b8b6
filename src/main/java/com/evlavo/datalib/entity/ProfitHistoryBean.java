/*
 * Holds one history row of portfolio net-value data as five strings. The protected Parcel
 * constructor and writeToParcel share the order portfolioCode, navDt, nav, navGains, taTradeDt.
 * ProfitHistroyInfo rebuilds each of its list elements through this class's CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class ProfitHistoryBean extends AbsBody implements Parcelable {

    private String portfolioCode;
    private String navDt;
    private String nav;
    private String navGains;
    private String taTradeDt;

    /**
     * Net values, rates and dates stay strings here. Each one arrives exactly as it was written,
     * with no parsing.
     */
    protected ProfitHistoryBean(Parcel in) {
        portfolioCode = in.readString();
        navDt = in.readString();
        nav = in.readString();
        navGains = in.readString();
        taTradeDt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor; otherwise
        // values move into the wrong fields, such as nav landing in navDt.
        dest.writeString(portfolioCode);
        dest.writeString(navDt);
        dest.writeString(nav);
        dest.writeString(navGains);
        dest.writeString(taTradeDt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPortfolioCode() {
        return portfolioCode;
    }

    public void setPortfolioCode(String portfolioCode) {
        this.portfolioCode = portfolioCode;
    }

    public String getNavDt() {
        return navDt;
    }

    public void setNavDt(String navDt) {
        this.navDt = navDt;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavGains() {
        return navGains;
    }

    public void setNavGains(String navGains) {
        this.navGains = navGains;
    }

    public String getTaTradeDt() {
        return taTradeDt;
    }

    public void setTaTradeDt(String taTradeDt) {
        this.taTradeDt = taTradeDt;
    }


    /**
     * Android uses this field to rebuild rows, both on their own and inside ProfitHistroyInfo's
     * typed list.
     */
    public static final Parcelable.Creator<ProfitHistoryBean> CREATOR = new Parcelable.Creator<ProfitHistoryBean>() {
        @Override
        public ProfitHistoryBean createFromParcel(Parcel in) {
            return new ProfitHistoryBean(in);
        }
        @Override
        public ProfitHistoryBean[] newArray(int size) {
            return new ProfitHistoryBean[size];
        }
    };
}
