/*
 * Bundles three gain lists (portfolio, fund and history) into one response body that can travel
 * inside an Android Parcel. writeToParcel and the protected Parcel constructor must handle the
 * lists in the same order, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * 定投详情折线图数据及列表数据
 */
public class RatioHistroryInfo extends AbsBody implements Parcelable {
    /**
     * Package-private, so other classes in this package can read or replace the lists without the
     * setters; each stays null until assigned.
     */
    List<PortfolioGainsBean> portfolioGainsList = null;
    List<FundGainsBean> fundGainsList = null;
    List<HistoryGainsBean> historyGainsList = null;

    public RatioHistroryInfo(List<PortfolioGainsBean> portfolioGainsList, List<FundGainsBean> fundGainsList, List<HistoryGainsBean> historyGainsList) {
        this.portfolioGainsList = portfolioGainsList;
        this.fundGainsList = fundGainsList;
        this.historyGainsList = historyGainsList;
    }

    public List<PortfolioGainsBean> getPortfolioGainsList() {
        return portfolioGainsList;
    }

    public void setPortfolioGainsList(List<PortfolioGainsBean> portfolioGainsList) {
        this.portfolioGainsList = portfolioGainsList;
    }

    public List<FundGainsBean> getFundGainsList() {
        return fundGainsList;
    }

    public void setFundGainsList(List<FundGainsBean> fundGainsList) {
        this.fundGainsList = fundGainsList;
    }

    public List<HistoryGainsBean> getHistoryGainsList() {
        return historyGainsList;
    }

    public void setHistoryGainsList(List<HistoryGainsBean> historyGainsList) {
        this.historyGainsList = historyGainsList;
    }

    /**
     * Rebuilds each list with its element type's CREATOR, in the order writeToParcel wrote them;
     * swapping two lines would decode one element type's bytes as another's.
     */
    protected RatioHistroryInfo(Parcel in) {
        portfolioGainsList = in.createTypedArrayList(PortfolioGainsBean.CREATOR);
        fundGainsList = in.createTypedArrayList(FundGainsBean.CREATOR);
        historyGainsList = in.createTypedArrayList(HistoryGainsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and comes back as null, while an empty list is
        // written as 0 and comes back as an empty ArrayList, so null and empty stay distinct after
        // a round trip.
        dest.writeTypedList(portfolioGainsList);
        dest.writeTypedList(fundGainsList);
        dest.writeTypedList(historyGainsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RatioHistroryInfo> CREATOR = new Creator<RatioHistroryInfo>() {
        @Override
        public RatioHistroryInfo createFromParcel(Parcel in) {
            return new RatioHistroryInfo(in);
        }

        @Override
        public RatioHistroryInfo[] newArray(int size) {
            return new RatioHistroryInfo[size];
        }
    };
}
