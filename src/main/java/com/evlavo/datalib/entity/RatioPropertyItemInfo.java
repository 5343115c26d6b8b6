/*
 * Models one holding's asset summary: amounts, profit and redeemable figures kept as strings, a
 * seven-day profit series of Ljsy items, breakdown lists of Proportion and RatioBean items, and an
 * UpPlanInfo held in robotPlanInfo. Ljsy and Proportion are nested Parcelable value classes, so
 * the whole tree can be flattened into one Parcel. writeToParcel writes eleven strings, three
 * typed lists, three more strings and the nested parcelable, and the protected Parcel constructor
 * reads them back in that same sequence. The CREATOR objects on the outer and nested classes are
 * what the platform and createTypedArrayList use to rebuild instances.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * 资产的model
 */
public class RatioPropertyItemInfo extends AbsBody implements Parcelable {

    /**
     * totalAmt : 3499.95
     * balanceAmt : 3491.86
     * floatProfit : -8.09
     * navDt : 20180810
     * unconfirmedAmt : 0.00
     * totalInc : 54.94
     * productCode : HBRW009
     * protocolNo : 123456789
     * openFlag : 1
     * canRedeem : 388.53
     * lastSevenProfit : [{"incDt":"8月5日","totalInc":-2.5},{"incDt":"8月6日","totalInc":-2.8},{"incDt":"8月7日","totalInc":-3},{"incDt":"8月8日","totalInc":3},{"incDt":"8月9日","totalInc":-8},{"incDt":"8月10日","totalInc":-1.9},{"incDt":"8月11日","totalInc":-1.98}]
     * sellWayAmt : 24
     * proportionList : [{"fundname":"私募1号","fundcode":"00000","availVol":25,"type":1}]
     * productTypeList ：[{"fundname":"混合型","fundcode":"XXX1","availVol":1,"type":1}] 当客户持有的基金多余1只时该字段有值，否则用上面的
     * openFlagDetail ：对应openFlag字段的详细描述信息
     * isZaiTuTrade ：是否在途操作
     * robotPlanShow ：是否显示一键上计划：1显示、0-不显示
     * robotPlanInfo ：一键上计划相关信息
     */

    private String totalAmt;
    /**
     * Amounts and dates are held as text exactly as received; nothing in this class parses or
     * formats them, so any arithmetic is up to the caller.
     */
    private String balanceAmt;
    private String floatProfit;
    private String navDt;
    private String unconfirmedAmt;
    private String totalInc;
    private String productCode;
    private String protocolNo;
    private String openFlag;
    private String canRedeem;
    private String sellWayAmt;
    private String openFlagDetail;
    private String isZaiTuTrade;
    private String robotPlanShow;
    /**
     * Written with writeParcelable, so its concrete class name travels with it and a null value is
     * restored as null.
     */
    private UpPlanInfo robotPlanInfo;
    /**
     * Each entry pairs a day label with that day's income, both as strings; the list keeps the
     * order it was given in.
     */
    private List<Ljsy> lastSevenProfit;
    /**
     * Parcelled through Proportion.CREATOR, so every element is rebuilt as a Proportion on read.
     */
    private List<Proportion> proportionList;
    /**
     * Rebuilt through RatioBean.CREATOR on read, so RatioBean's own parcel layout must stay stable
     * for this class to decode.
     */
    private List<RatioBean> productTypeList;

    @Override
    public String toString() {
        // Covers the first ten string fields plus lastSevenProfit and proportionList. sellWayAmt,
        // openFlagDetail, isZaiTuTrade, robotPlanShow, robotPlanInfo and productTypeList do not
        // appear. The lists print through List.toString, and because Ljsy and Proportion do not
        // override toString, their elements show as class name and hash code.
        return "RatioPropertyItemInfo{" +
                "totalAmt='" + totalAmt + '\'' +
                ", balanceAmt='" + balanceAmt + '\'' +
                ", floatProfit='" + floatProfit + '\'' +
                ", navDt='" + navDt + '\'' +
                ", unconfirmedAmt='" + unconfirmedAmt + '\'' +
                ", totalInc='" + totalInc + '\'' +
                ", productCode='" + productCode + '\'' +
                ", protocolNo='" + protocolNo + '\'' +
                ", openFlag='" + openFlag + '\'' +
                ", canRedeem='" + canRedeem + '\'' +
                ", lastSevenProfit=" + lastSevenProfit +
                ", proportionList=" + proportionList +
                '}';
    }

    public String getBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(String balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public String getRobotPlanShow() {
        return robotPlanShow;
    }

    public void setRobotPlanShow(String robotPlanShow) {
        this.robotPlanShow = robotPlanShow;
    }

    public UpPlanInfo getRobotPlanInfo() {
        return robotPlanInfo;
    }

    public void setRobotPlanInfo(UpPlanInfo robotPlanInfo) {
        this.robotPlanInfo = robotPlanInfo;
    }

    public List<Proportion> getProportionList() {
        return proportionList;
    }

    public void setProportionList(List<Proportion> proportionList) {
        this.proportionList = proportionList;
    }

    public List<Ljsy> getLastSevenProfit() {
        return lastSevenProfit;
    }

    public void setLastSevenProfit(List<Ljsy> lastSevenProfit) {
        this.lastSevenProfit = lastSevenProfit;
    }

    /**
     * One point of the seven-day profit series; it does not extend AbsBody, so it carries only its
     * two strings.
     */
    public static class Ljsy implements Parcelable {
        /**
         * incDt : 8-5
         * totalInc :
         */

        String incDt;
        String totalInc;

        /**
         * Used when building the series in code; the no-argument constructor below leaves both
         * fields null.
         */
        public Ljsy(String incDt, String totalInc) {
            this.incDt = incDt;
            this.totalInc = totalInc;
        }

        public String getIncDt() {
            return incDt;
        }

        public void setIncDt(String incDt) {
            this.incDt = incDt;
        }

        public String getTotalInc() {
            return totalInc;
        }

        public void setTotalInc(String totalInc) {
            this.totalInc = totalInc;
        }


        /**
         * Writes incDt before totalInc. Both are strings, so if the Parcel constructor read them
         * in another order, the date and income would swap silently instead of failing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.incDt);
            dest.writeString(this.totalInc);
        }

        public Ljsy() {
        }


        protected Ljsy(Parcel in) {
            this.incDt = in.readString();
            this.totalInc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each series
         * entry.
         */
        public static final Creator<Ljsy> CREATOR = new Creator<Ljsy>() {
            @Override
            public Ljsy createFromParcel(Parcel source) {
                return new Ljsy(source);
            }

            @Override
            public Ljsy[] newArray(int size) {
                return new Ljsy[size];
            }
        };
    }

    /**
     * Proportion parcels type along with its string fields, so type survives a round trip.
     */
    public static final class Proportion implements Parcelable {
        /**
         * fundname : 基金名称
         * fundcode : 基金代码
         * availVol : 份额
         * type : 1：申购2：赎回现金3： 赎回份额
         * ratioType : A:定投,B:组合调仓 C.基金调仓
         */
        private int type;
        private String fundCode;
        private String fundName;
        /**
         * Kept as a string although the sample above shows a number, so callers parse it if they
         * need a numeric share count.
         */
        private String availVol;
        private String ratioType;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFundCode() {
            return fundCode;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getAvailVol() {
            return availVol;
        }

        public void setAvailVol(String availVol) {
            this.availVol = availVol;
        }

        public String getRatioType() {
            return ratioType;
        }

        public void setRatioType(String ratioType) {
            this.ratioType = ratioType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes four strings in the order fundCode, fundName, availVol, ratioType, then the int
         * type. The parcel constructor reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fundCode);
            dest.writeString(this.fundName);
            dest.writeString(this.availVol);
            dest.writeString(this.ratioType);
            dest.writeInt(this.type);
        }

        public Proportion() {
        }

        protected Proportion(Parcel in) {
            this.fundCode = in.readString();
            this.fundName = in.readString();
            this.availVol = in.readString();
            this.ratioType = in.readString();
            // Read last because it was written last with writeInt; reading it earlier would take
            // the start of the fundCode entry as the type and misalign every later read.
            this.type = in.readInt();
        }

        /**
         * Referenced by the outer Parcel constructor through createTypedArrayList to rebuild
         * proportionList.
         */
        public static final Creator<Proportion> CREATOR = new Creator<Proportion>() {
            @Override
            public Proportion createFromParcel(Parcel source) {
                return new Proportion(source);
            }

            @Override
            public Proportion[] newArray(int size) {
                return new Proportion[size];
            }
        };
    }

    /**
     * Leaves every field null, including the lists, so the getters return null until a setter
     * runs.
     */
    public RatioPropertyItemInfo() {
    }


    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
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

    public String getUnconfirmedAmt() {
        return unconfirmedAmt;
    }

    public void setUnconfirmedAmt(String unconfirmedAmt) {
        this.unconfirmedAmt = unconfirmedAmt;
    }

    public String getTotalInc() {
        return totalInc;
    }

    public void setTotalInc(String totalInc) {
        this.totalInc = totalInc;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(String canRedeem) {
        this.canRedeem = canRedeem;
    }

    public String getSellWayAmt() {
        return sellWayAmt;
    }

    public void setSellWayAmt(String sellWayAmt) {
        this.sellWayAmt = sellWayAmt;
    }


    public String getOpenFlagDetail() {
        return openFlagDetail;
    }

    public void setOpenFlagDetail(String openFlagDetail) {
        this.openFlagDetail = openFlagDetail;
    }

    public String getIsZaiTuTrade() {
        return isZaiTuTrade;
    }

    public void setIsZaiTuTrade(String isZaiTuTrade) {
        this.isZaiTuTrade = isZaiTuTrade;
    }

    public List<RatioBean> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<RatioBean> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * Any field added to this class must be written here and read in the Parcel constructor at the
     * same position, otherwise every value after it shifts when the parcel is read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalAmt);
        dest.writeString(this.balanceAmt);
        dest.writeString(this.floatProfit);
        dest.writeString(this.navDt);
        dest.writeString(this.unconfirmedAmt);
        dest.writeString(this.totalInc);
        dest.writeString(this.productCode);
        dest.writeString(this.protocolNo);
        dest.writeString(this.openFlag);
        dest.writeString(this.canRedeem);
        dest.writeString(this.sellWayAmt);
        // Each typed list writes its size followed by its elements, or -1 for null, so null lists
        // come back as null rather than empty.
        dest.writeTypedList(this.lastSevenProfit);
        dest.writeTypedList(this.proportionList);
        dest.writeTypedList(this.productTypeList);
        dest.writeString(this.openFlagDetail);
        dest.writeString(this.isZaiTuTrade);
        dest.writeString(this.robotPlanShow);
        // flags is passed through so the nested write sees the same context as this one.
        dest.writeParcelable(this.robotPlanInfo, flags);
    }

    protected RatioPropertyItemInfo(Parcel in) {
        this.totalAmt = in.readString();
        this.balanceAmt = in.readString();
        this.floatProfit = in.readString();
        this.navDt = in.readString();
        this.unconfirmedAmt = in.readString();
        this.totalInc = in.readString();
        this.productCode = in.readString();
        this.protocolNo = in.readString();
        this.openFlag = in.readString();
        this.canRedeem = in.readString();
        this.sellWayAmt = in.readString();
        // Each list is rebuilt with the CREATOR of its element type; these three reads must stay
        // between sellWayAmt and openFlagDetail to match the writer.
        this.lastSevenProfit = in.createTypedArrayList(Ljsy.CREATOR);
        this.proportionList = in.createTypedArrayList(Proportion.CREATOR);
        this.productTypeList = in.createTypedArrayList(RatioBean.CREATOR);
        this.openFlagDetail = in.readString();
        this.isZaiTuTrade = in.readString();
        this.robotPlanShow = in.readString();
        // The UpPlanInfo class loader lets the Parcel find and instantiate the class whose name
        // writeParcelable stored; the framework class loader may not see app classes.
        this.robotPlanInfo = in.readParcelable(UpPlanInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this when unpacking the object, for example from an Intent or Bundle, and
     * it calls the protected Parcel constructor.
     */
    public static final Creator<RatioPropertyItemInfo> CREATOR = new Creator<RatioPropertyItemInfo>() {
        @Override
        public RatioPropertyItemInfo createFromParcel(Parcel source) {
            return new RatioPropertyItemInfo(source);
        }

        @Override
        public RatioPropertyItemInfo[] newArray(int size) {
            return new RatioPropertyItemInfo[size];
        }
    };
}
