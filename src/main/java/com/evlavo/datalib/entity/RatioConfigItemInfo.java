/*
 * Describes one allocation plan. It holds a product code, a risk level, purchase and redemption
 * limits and description texts as strings, a list of RatioBean categories, and six int fields for
 * per-category percentages and counts that only setters and the parcel fill. Instances travel as
 * Parcelables and sort through compareTo, first by guPercentage and then by risk level.
 * writeToParcel and the Parcel constructor share one field order. Nothing from AbsBody is written,
 * so unparcelling restores only the fields declared here.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.ArrayList;

/**
 * @description 配比资产响应bodyItem
 */

public class RatioConfigItemInfo  extends AbsBody implements Parcelable, Comparable<RatioConfigItemInfo> {

    /**
     * Prints the response fields and four of the six ints. strategy, operation, fee, url,
     * otherPercentage and otherNumber are left out, so log output alone does not show them.
     */
    @Override
    public String toString() {
        return "RatioConfigItemInfo{" +
                "productCode='" + productCode + '\'' +
                ", ristLevel='" + ristLevel + '\'' +
                ", isRistDefaultProduct='" + isRistDefaultProduct + '\'' +
                ", fiveHistoryRate='" + fiveHistoryRate + '\'' +
                ", minAppAmt='" + minAppAmt + '\'' +
                ", minAppVol='" + minAppVol + '\'' +
                ", minSuppleAmt='" + minSuppleAmt + '\'' +
                ", maxAppAmt='" + maxAppAmt + '\'' +
                ", minBalanceAmt='" + minBalanceAmt + '\'' +
                ", deviationRatio='" + deviationRatio + '\'' +
                ", averageYield='" + averageYield + '\'' +
                ", fluctuationRatio='" + fluctuationRatio + '\'' +
                ", canPurchase='" + canPurchase + '\'' +
                ", canRedeem='" + canRedeem + '\'' +
                ", productTypeList=" + productTypeList +
                ", zhaiPercentage=" + zhaiPercentage +
                ", guPercentage=" + guPercentage +
                ", zhaiNumber=" + zhaiNumber +
                ", guNumber=" + guNumber +
                '}';
    }

    private String productCode;//产品代码
    private String ristLevel;//风险等级
    private String isRistDefaultProduct;//是否风险等级默认值
    private String fiveHistoryRate;//收益率
    private String minAppAmt;
    private String minAppVol;//起购份额
    private String minSuppleAmt;//追加起点金额
    private String maxAppAmt;
    private String minBalanceAmt;
    private String strategy;//策略说明
    private String operation;//操作说明
    private String fee;//费用说明
    private String url;//详情地址
    private String deviationRatio;
    private String averageYield;
    private String fluctuationRatio;
    private String canPurchase;
    private String canRedeem;
    private ArrayList<RatioBean> productTypeList;
    /**
     * These ints get values only through setters or the parcel, and they stay 0 otherwise.
     * compareTo treats that 0 as a real percentage.
     */
    private int zhaiPercentage;//自定义
    private int guPercentage;//自定义

    private int otherPercentage;
    private int otherNumber;

    public int getOtherPercentage() {
        return otherPercentage;
    }

    public void setOtherPercentage(int otherPercentage) {
        this.otherPercentage = otherPercentage;
    }

    public int getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(int otherNumber) {
        this.otherNumber = otherNumber;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getZhaiNumber() {
        return zhaiNumber;
    }

    public void setZhaiNumber(int zhaiNumber) {
        this.zhaiNumber = zhaiNumber;
    }

    public int getGuNumber() {
        return guNumber;
    }

    public void setGuNumber(int guNumber) {
        this.guNumber = guNumber;
    }

    private int zhaiNumber;//自定义
    private int guNumber;//自定义


    public int getZhaiPercentage() {
        return zhaiPercentage;
    }

    public void setZhaiPercentage(int zhaiPercentage) {
        this.zhaiPercentage = zhaiPercentage;
    }

    public int getGuPercentage() {
        return guPercentage;
    }

    public void setGuPercentage(int guPercentage) {
        this.guPercentage = guPercentage;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getRistLevel() {
        return ristLevel;
    }

    public void setRistLevel(String ristLevel) {
        this.ristLevel = ristLevel;
    }

    public String getIsRistDefaultProduct() {
        return isRistDefaultProduct;
    }

    public void setIsRistDefaultProduct(String isRistDefaultProduct) {
        this.isRistDefaultProduct = isRistDefaultProduct;
    }

    public String getFiveHistoryRate() {
        return fiveHistoryRate;
    }

    public void setFiveHistoryRate(String fiveHistoryRate) {
        this.fiveHistoryRate = fiveHistoryRate;
    }

    public String getMinAppAmt() {
        return minAppAmt;
    }

    public void setMinAppAmt(String minAppAmt) {
        this.minAppAmt = minAppAmt;
    }

    public String getMinAppVol() {
        return minAppVol;
    }

    public void setMinAppVol(String minAppVol) {
        this.minAppVol = minAppVol;
    }

    public String getMinSuppleAmt() {
        return minSuppleAmt;
    }

    public void setMinSuppleAmt(String minSuppleAmt) {
        this.minSuppleAmt = minSuppleAmt;
    }

    public String getMaxAppAmt() {
        return maxAppAmt;
    }

    public void setMaxAppAmt(String maxAppAmt) {
        this.maxAppAmt = maxAppAmt;
    }

    public String getMinBalanceAmt() {
        return minBalanceAmt;
    }

    public void setMinBalanceAmt(String minBalanceAmt) {
        this.minBalanceAmt = minBalanceAmt;
    }

    public String getDeviationRatio() {
        return deviationRatio;
    }

    public void setDeviationRatio(String deviationRatio) {
        this.deviationRatio = deviationRatio;
    }

    public String getAverageYield() {
        return averageYield;
    }

    public void setAverageYield(String averageYield) {
        this.averageYield = averageYield;
    }

    public String getFluctuationRatio() {
        return fluctuationRatio;
    }

    public void setFluctuationRatio(String fluctuationRatio) {
        this.fluctuationRatio = fluctuationRatio;
    }

    public String getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(String canPurchase) {
        this.canPurchase = canPurchase;
    }

    public String getCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(String canRedeem) {
        this.canRedeem = canRedeem;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<RatioBean> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(ArrayList<RatioBean> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * Leaves every string and productTypeList null and all six ints at 0.
     */
    public RatioConfigItemInfo() {
    }

    /**
     * Higher guPercentage sorts first, and a null argument counts as 0. For example, 60 against 40
     * returns -1, so the 60 entry comes ahead.
     */
    @Override
    public int compareTo(RatioConfigItemInfo o) {
        int thisValue = getGuPercentage();
        int otherValue = 0;
        if (o != null) {
            otherValue = o.getGuPercentage();
        }
        if (thisValue > otherValue) {
            return -1;
        } else if (thisValue < otherValue) {
            return 1;
        }
        // Both values are reset so that a failed parse below cannot compare a leftover percentage
        // against a risk level.
        thisValue = 0;
        otherValue = 0;
        // Ties fall back to ristLevel, smallest first. With equal percentages, risk "3" against
        // "2" returns 1, so the risk-2 entry comes first. A failed parse is caught and leaves that
        // side at 0. If this side fails, the other is never parsed and the result is 0.
        try {
            thisValue = Integer.valueOf(getRistLevel());
            if (o != null) otherValue = Integer.valueOf(o.getRistLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (thisValue > otherValue) {
            return 1;
        } else if (thisValue < otherValue) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: eighteen strings, productTypeList, the three percentage ints,
     * then the three count ints. Any change must be mirrored field for field in the Parcel
     * constructor, because parcels carry no names and one shifted slot misreads everything after
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(ristLevel);
        dest.writeString(isRistDefaultProduct);
        dest.writeString(fiveHistoryRate);
        dest.writeString(minAppAmt);
        dest.writeString(minAppVol);
        dest.writeString(minSuppleAmt);
        dest.writeString(maxAppAmt);
        dest.writeString(minBalanceAmt);
        dest.writeString(strategy);
        dest.writeString(operation);
        dest.writeString(fee);
        dest.writeString(url);
        dest.writeString(deviationRatio);
        dest.writeString(averageYield);
        dest.writeString(fluctuationRatio);
        dest.writeString(canPurchase);
        dest.writeString(canRedeem);
        dest.writeTypedList(productTypeList);
        dest.writeInt(zhaiPercentage);
        dest.writeInt(guPercentage);
        dest.writeInt(otherPercentage);

        dest.writeInt(zhaiNumber);
        dest.writeInt(guNumber);
        dest.writeInt(otherNumber);
    }

    protected RatioConfigItemInfo(Parcel in) {
        productCode = in.readString();
        ristLevel = in.readString();
        isRistDefaultProduct = in.readString();
        fiveHistoryRate = in.readString();
        minAppAmt = in.readString();
        minAppVol = in.readString();
        minSuppleAmt = in.readString();
        maxAppAmt = in.readString();
        minBalanceAmt = in.readString();
        strategy = in.readString();
        operation = in.readString();
        fee = in.readString();
        url = in.readString();
        deviationRatio = in.readString();
        averageYield = in.readString();
        fluctuationRatio = in.readString();
        canPurchase = in.readString();
        canRedeem = in.readString();
        // Returns null if productTypeList was null when written; otherwise each element is rebuilt
        // through RatioBean's CREATOR.
        productTypeList = in.createTypedArrayList(RatioBean.CREATOR);
        zhaiPercentage = in.readInt();
        guPercentage = in.readInt();
        otherPercentage = in.readInt();

        zhaiNumber = in.readInt();
        guNumber = in.readInt();
        otherNumber = in.readInt();
    }

    /**
     * Delegates to the protected Parcel constructor; newArray only allocates.
     */
    public static final Creator<RatioConfigItemInfo> CREATOR = new Creator<RatioConfigItemInfo>() {
        @Override
        public RatioConfigItemInfo createFromParcel(Parcel in) {
            return new RatioConfigItemInfo(in);
        }

        @Override
        public RatioConfigItemInfo[] newArray(int size) {
            return new RatioConfigItemInfo[size];
        }
    };
}
