/*
 * Carries a user's totals, status flags and a list of per-product entries as strings, and parcels
 * them for passing between Android components. writeToParcel emits ten strings followed by the
 * typed productList. The protected Parcel constructor reads them back in that same order, and
 * CREATOR wraps that constructor. toString prints every field, and prints the list through each
 * element's own toString.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class RobotUserRatio extends AbsBody implements Parcelable {
    private String totalAmt; //总金额
    private String unconfirmedAmt; //在途金额
    private String isRobotTrade; //交易状态：  0：无投顾关系  1：首次赠送分仓  2：发起赎回 3：第一次定投 4：第二次定投 5：第三次定投 6：第四次定投
    private String isInterface;
    private String floatProfit;
    private String navDt; //净值时间
    private String openFlag; //0=未开通，1=已开通
    private String payingResult; //银行卡仍款服务标识，0=不可用，1=可用
    private String isZaiTuTrade;
    private String sellWayAmt;
    /**
     * Declared as a List but restored as an ArrayList by createTypedArrayList. A list written as
     * null is read back as null rather than as an empty list.
     */
    private List<RobotUserRatioProduct> productList;

    public String getIsInterface() {
        return isInterface;
    }

    public String getSellWayAmt() {
        return sellWayAmt;
    }

    public void setSellWayAmt(String sellWayAmt) {
        this.sellWayAmt = sellWayAmt;
    }

    public void setIsInterface(String isInterface) {
        this.isInterface = isInterface;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getUnconfirmedAmt() {
        return unconfirmedAmt;
    }

    public void setUnconfirmedAmt(String unconfirmedAmt) {
        this.unconfirmedAmt = unconfirmedAmt;
    }

    public String getIsRobotTrade() {
        return isRobotTrade;
    }

    public void setIsRobotTrade(String isRobotTrade) {
        this.isRobotTrade = isRobotTrade;
    }

    public String getFloatProfit() {
        return floatProfit;
    }

    public void setFloatProfit(String floatProfit) {
        this.floatProfit = floatProfit;
    }

    public String getNavDt() {
        return navDt;
    }

    public void setNavDt(String navDt) {
        this.navDt = navDt;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getPayingResult() {
        return payingResult;
    }

    public void setPayingResult(String payingResult) {
        this.payingResult = payingResult;
    }

    public List<RobotUserRatioProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<RobotUserRatioProduct> productList) {
        this.productList = productList;
    }

    public String getIsZaiTuTrade() {
        return isZaiTuTrade;
    }

    public void setIsZaiTuTrade(String isZaiTuTrade) {
        this.isZaiTuTrade = isZaiTuTrade;
    }

    /**
     * Leaves every field null until the setters or the Parcel constructor fill them.
     */
    public RobotUserRatio() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalAmt);
        dest.writeString(this.unconfirmedAmt);
        dest.writeString(this.isRobotTrade);
        dest.writeString(this.isInterface);
        dest.writeString(this.floatProfit);
        dest.writeString(this.navDt);
        dest.writeString(this.openFlag);
        dest.writeString(this.payingResult);
        dest.writeString(this.isZaiTuTrade);
        dest.writeString(this.sellWayAmt);
        // Each RobotUserRatioProduct writes itself through its own writeToParcel. Its strings and
        // nested ratioList therefore become part of this same Parcel, in the middle of the stream.
        dest.writeTypedList(this.productList);
    }

    /**
     * Mirrors writeToParcel field for field. A mismatch here would not fail, because adjacent
     * values are all strings; it would just load the wrong text into each field.
     */
    protected RobotUserRatio(Parcel in) {
        this.totalAmt = in.readString();
        this.unconfirmedAmt = in.readString();
        this.isRobotTrade = in.readString();
        this.isInterface = in.readString();
        this.floatProfit = in.readString();
        this.navDt = in.readString();
        this.openFlag = in.readString();
        this.payingResult = in.readString();
        this.isZaiTuTrade = in.readString();
        this.sellWayAmt = in.readString();
        // Relies on RobotUserRatioProduct.CREATOR consuming exactly what that class's
        // writeToParcel produced for each entry.
        this.productList = in.createTypedArrayList(RobotUserRatioProduct.CREATOR);
    }

    public static final Creator<RobotUserRatio> CREATOR = new Creator<RobotUserRatio>() {
        @Override
        public RobotUserRatio createFromParcel(Parcel source) {
            return new RobotUserRatio(source);
        }

        @Override
        public RobotUserRatio[] newArray(int size) {
            return new RobotUserRatio[size];
        }
    };

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null. An unset totalAmt therefore
        // prints as totalAmt='null' instead of throwing, and an unset productList prints as
        // productList=null.
        return "RobotUserRatio{"
                + "totalAmt='" + totalAmt + '\''
                + ", unconfirmedAmt='" + unconfirmedAmt + '\''
                + ", isRobotTrade='" + isRobotTrade + '\''
                + ", isInterface='" + isInterface + '\''
                + ", floatProfit='" + floatProfit + '\''
                + ", navDt='" + navDt + '\''
                + ", openFlag='" + openFlag + '\''
                + ", payingResult='" + payingResult + '\''
                + ", isZaiTuTrade='" + isZaiTuTrade + '\''
                + ", sellWayAmt='" + sellWayAmt + '\''
                + ", productList=" + productList
                + '}';
    }
}
