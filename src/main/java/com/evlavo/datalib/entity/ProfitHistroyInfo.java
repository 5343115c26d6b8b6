/*
 * Holds one page of ProfitHistoryBean rows together with three paging strings and moves them
 * through a Parcel. writeToParcel writes isLastPage, pageNum and sumNum, then the typed list. The
 * Parcel constructor reads them back in that order and builds the rows with
 * ProfitHistoryBean.CREATOR. The paging values stay strings; this class does no comparison or
 * arithmetic on them.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * Description :投顾服务订单历史记录实体<br>
 */
 public class ProfitHistroyInfo extends AbsBody implements Parcelable {

    /**
     * isLastPage : 1
     * pageNum : 1
     * sumNum : 1
     * profitHistoryList : [{"portfolioCode":"T0005","navDt":"20160817","nav":"11000.003","navGains":0.001,"taTradeDt":"20160817"}]
     */

    private String isLastPage;
    private String pageNum;
    private String sumNum;
    /**
     * portfolioCode : T0005
     * navDt : 20160817
     * nav : 11000.003
     * navGains : 0.001
     * taTradeDt : 20160817
     */

    List<ProfitHistoryBean> profitHistoryList;

    /**
     * Because this constructor is protected, only code in the same package or subclasses can
     * create an instance with a header. Other callers get instances from CREATOR.
     */
    protected ProfitHistroyInfo(HeaderInfo mHeadInfo) {
        super(mHeadInfo);
    }

    /**
     * If writeTypedList wrote a null list, createTypedArrayList returns null, so profitHistoryList
     * can be null after unparceling.
     */
    protected ProfitHistroyInfo(Parcel in) {
        isLastPage = in.readString();
        pageNum = in.readString();
        sumNum = in.readString();
        profitHistoryList = in.createTypedArrayList(ProfitHistoryBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three paging strings go before the list, matching the read order of the Parcel
        // constructor.
        dest.writeString(isLastPage);
        dest.writeString(pageNum);
        dest.writeString(sumNum);
        dest.writeTypedList(profitHistoryList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public List<ProfitHistoryBean> getProfitHistoryList() {
        return profitHistoryList;
    }

    public void setProfitHistoryList(List<ProfitHistoryBean> profitHistoryList) {
        this.profitHistoryList = profitHistoryList;
    }


    /**
     * Android uses this field to unmarshal instances. It delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ProfitHistroyInfo> CREATOR = new Parcelable.Creator<ProfitHistroyInfo>() {
        @Override
        public ProfitHistroyInfo createFromParcel(Parcel in) {
            return new ProfitHistroyInfo(in);
        }
        @Override
        public ProfitHistroyInfo[] newArray(int size) {
            return new ProfitHistroyInfo[size];
        }
    };
}
