/*
 * Represents one page of rebalancing history: page counters held as strings plus a list of
 * TradeHistoryItem records. Both the page and its nested item class implement Parcelable, so the
 * whole page can move through an Android Parcel. The outer writeToParcel writes the three counters
 * and then the record list, and the outer Parcel constructor rebuilds the list through
 * TradeHistoryItem.CREATOR. Field order in each writeToParcel must match its Parcel constructor
 * exactly.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * 调仓历史列表数据实体类
 */
public class RatioTradeHistoryList extends AbsBody implements Parcelable {

    /**
     * totalPage : 3
     * pageSize : 2
     * pageNo : 1
     * tradeHistoryItem : [{"txCode":"AD03","txCodeMemo":"组合调仓","appAmt":100,"appRatio":100,"appVol":"100.00份","fundName":"测试基金","appDtm":"20180906","orderStatus":"RS","dealNo":"xxxxxx"}]
     *  isEnableClick ： 点击类型（1-可点击、其他-不可点击）
     */

    private String totalPage;//总页数
    private String pageSize;//页大小
    private String pageNo;//当前页
    /**
     * toString labels this list tradeHistoryItem, matching the key in the sample above, while its
     * getter and setter use the recordList name.
     */
    private List<TradeHistoryItem> recordList;

    /**
     * Page counters print as stored text, with null shown as null; the record list prints each
     * item through TradeHistoryItem.toString.
     */
    @Override
    public String toString() {
        return "RatioTradeHistoryList{" +
                "totalPage='" + totalPage + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageNo='" + pageNo + '\'' +
                ", tradeHistoryItem=" + recordList +
                '}';
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public List<TradeHistoryItem> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<TradeHistoryItem> recordList) {
        this.recordList = recordList;
    }

    public RatioTradeHistoryList() {
    }

    /**
     * Counters go first and the list last, and the Parcel constructor depends on that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalPage);
        dest.writeString(this.pageSize);
        dest.writeString(this.pageNo);
        // A null recordList is written as -1 and read back as null; an empty page written with
        // size 0 comes back as an empty list, not null.
        dest.writeTypedList(this.recordList);
    }

    protected RatioTradeHistoryList(Parcel in) {
        this.totalPage = in.readString();
        this.pageSize = in.readString();
        this.pageNo = in.readString();
        // Needs TradeHistoryItem.CREATOR to turn each parcelled entry back into an item.
        this.recordList = in.createTypedArrayList(TradeHistoryItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RatioTradeHistoryList> CREATOR = new Creator<RatioTradeHistoryList>() {
        @Override
        public RatioTradeHistoryList createFromParcel(Parcel source) {
            return new RatioTradeHistoryList(source);
        }

        @Override
        public RatioTradeHistoryList[] newArray(int size) {
            return new RatioTradeHistoryList[size];
        }
    };

    /**
     * One row of the history page, with every value kept as the string it arrived as; it does not
     * extend AbsBody.
     */
    public static class TradeHistoryItem implements Parcelable {

        /**
         * txCode : AD03  调仓历史列表 --> a表示申购  r表示 赎回
         * txCodeMemo : 组合调仓  交易类型
         * appAmt : 100.00（基金调仓时，此处显示为空）  申请金额
         * appRatio : 100（组合调仓时，此处显示为空）  申请比例
         * appVol : 100.00份（基金调仓时，此处显示为空）  申请份额
         * appDtm : 20180906  申请时间
         * orderStatus : RS  调仓状态
         * orderStatusMemo : 已受理  调仓状态说明
         * fundName : 测试基金  产品名称
         * dealNo : xxxxxx  申请单号
         */

        private String txCode; //交易类型(a 申购  r 赎回)
        private String txCodeMemo; //交易类型
        private String appAmt; //申请金额
        private String appRatio; //申请比例
        private String appVol; //申请份额
        private String appDtm; //申请时间
        private String orderStatus; //调仓状态（RS已受理 CF已成功 FF失败）
        private String orderStatusMemo; //调仓状态说明
        private String fundName; //基金名称
        private String dealNo; //申请单号
        private String isEnableClick;//点击类型（1-可点击、其他-不可点击）

        /**
         * Lists ten fields; isEnableClick is written to the parcel but is not included in this
         * text.
         */
        @Override
        public String toString() {
            return "TradeHistoryItem{" +
                    "txCode='" + txCode + '\'' +
                    ", txCodeMemo='" + txCodeMemo + '\'' +
                    ", appAmt='" + appAmt + '\'' +
                    ", appRatio='" + appRatio + '\'' +
                    ", appVol='" + appVol + '\'' +
                    ", appDtm='" + appDtm + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", orderStatusMemo='" + orderStatusMemo + '\'' +
                    ", fundName='" + fundName + '\'' +
                    ", dealNo='" + dealNo + '\'' +
                    '}';
        }

        /**
         * Returns the raw flag; any check that it equals 1 is left to the caller.
         */
        public String getIsEnableClick() {
            return isEnableClick;
        }

        public void setIsEnableClick(String isEnableClick) {
            this.isEnableClick = isEnableClick;
        }

        public String getTxCodeMemo() {
            return txCodeMemo;
        }

        public void setTxCodeMemo(String txCodeMemo) {
            this.txCodeMemo = txCodeMemo;
        }

        public String getOrderStatusMemo() {
            return orderStatusMemo;
        }

        public void setOrderStatusMemo(String orderStatusMemo) {
            this.orderStatusMemo = orderStatusMemo;
        }

        public String getTxCode() {
            return txCode;
        }

        public void setTxCode(String txCode) {
            this.txCode = txCode;
        }

        public String getAppAmt() {
            return appAmt;
        }

        public void setAppAmt(String appAmt) {
            this.appAmt = appAmt;
        }

        public String getAppRatio() {
            return appRatio;
        }

        public void setAppRatio(String appRatio) {
            this.appRatio = appRatio;
        }

        public String getAppVol() {
            return appVol;
        }

        public void setAppVol(String appVol) {
            this.appVol = appVol;
        }

        public String getAppDtm() {
            return appDtm;
        }

        public void setAppDtm(String appDtm) {
            this.appDtm = appDtm;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getDealNo() {
            return dealNo;
        }

        public void setDealNo(String dealNo) {
            this.dealNo = dealNo;
        }

        public TradeHistoryItem() {
        }

        /**
         * Writes eleven strings in declaration order, ending with isEnableClick; the Parcel
         * constructor reads the same eleven in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txCode);
            dest.writeString(this.txCodeMemo);
            dest.writeString(this.appAmt);
            dest.writeString(this.appRatio);
            dest.writeString(this.appVol);
            dest.writeString(this.appDtm);
            dest.writeString(this.orderStatus);
            dest.writeString(this.orderStatusMemo);
            dest.writeString(this.fundName);
            dest.writeString(this.dealNo);
            // Written last; a new field can be appended after this write and after the matching
            // read without moving earlier positions.
            dest.writeString(this.isEnableClick);
        }

        protected TradeHistoryItem(Parcel in) {
            this.txCode = in.readString();
            this.txCodeMemo = in.readString();
            this.appAmt = in.readString();
            this.appRatio = in.readString();
            this.appVol = in.readString();
            this.appDtm = in.readString();
            this.orderStatus = in.readString();
            this.orderStatusMemo = in.readString();
            this.fundName = in.readString();
            this.dealNo = in.readString();
            this.isEnableClick = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild each
         * record.
         */
        public static final Creator<TradeHistoryItem> CREATOR = new Creator<TradeHistoryItem>() {
            @Override
            public TradeHistoryItem createFromParcel(Parcel source) {
                return new TradeHistoryItem(source);
            }

            @Override
            public TradeHistoryItem[] newArray(int size) {
                return new TradeHistoryItem[size];
            }
        };
    }
}
