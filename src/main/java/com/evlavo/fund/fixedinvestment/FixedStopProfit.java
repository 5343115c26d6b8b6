/*
 * Carries one investment schedule record, with its profit-taking thresholds, yield figures and
 * payment details, and moves it between Android components through a Parcel. The outer object
 * parcels only its nested ScheInfo, so a null scheInfo comes back as null after the round trip.
 * ScheInfo writes its 32 string fields in a fixed order, and its Parcel constructor reads them
 * back in that same order, so any field that is added, removed or moved must change both lists in
 * the same way. Small predicates turn coded string fields into booleans by exact comparison
 * through StrUtils.equals.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;

/**
 * Fields inherited from AbsBody are not written by writeToParcel, so scheInfo is the only state
 * that survives a Parcel round trip.
 */
public class FixedStopProfit extends AbsBody implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents, which is why the
        // reading side must supply a class loader; a null scheInfo is written as a null marker.
        dest.writeParcelable(this.scheInfo, flags);
    }

    public FixedStopProfit() {
    }

    protected FixedStopProfit(Parcel in) {
        // ScheInfo's class loader lets readParcelable resolve the class name that writeToParcel
        // recorded; this read must stay the mirror of that single write.
        this.scheInfo = in.readParcelable(ScheInfo.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances from a Parcel;
     * renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<FixedStopProfit> CREATOR = new Parcelable.Creator<FixedStopProfit>() {
        @Override
        public FixedStopProfit createFromParcel(Parcel source) {
            return new FixedStopProfit(source);
        }

        @Override
        public FixedStopProfit[] newArray(int size) {
            return new FixedStopProfit[size];
        }
    };

    /**
     * Flat record of one schedule in which every value, including amounts, rates and dates, is
     * held as a String as received, so any parsing is left to callers.
     */
    public static class ScheInfo implements Parcelable {

        public String payMode;//支付方式.通联:01;微信:02;支付宝:03;银行:04;卡宝:05;余额:07;汇潮区块链支付:08

        /**
         * True only when payMode is exactly "04", the bank entry in the list above; "01" does not
         * count as bank here.
         */
        public boolean isPayModeBank() {
            return StrUtils.equals("04", payMode);
        }


        public String bankCode;//银行代码
        public String scheCycle;//定投周期:1每周;2每两周;3每个月;4每季度;7每个小时;8每天
        public String scheDate;//定投日期:周期为2、3、4有效;并且值为单个则直接显示该值;
                                // 值为“1,2,3”这种格式表示多个按钮；值为”9”特殊处理;值为”0“则显示2位数月份
        public String scheAmount;//定投金额
        public String fundCode;//基金代码
        public String createTime;//定投计划创建时间
        public String scheNextDate;//下次执行日期
        public String succTimes;//累计成功期数
        public String totalAmt;//累计投入金额
        public String scheId;//定投方案id
        public String comment;
        public String targetYield;//目标止盈线
        public String retracementYield;//回撤止盈
        public String maxYieldRate;//最大收益率
        public String isInLockupPeriod;//是否在锁定期中：0否，1是
        /**
         * The method shares its name with the String field above, which Java allows; it returns
         * true only for the string "1", so "0" and any other value read as not locked.
         */
        public boolean isInLockupPeriod() {
            return StrUtils.equals("1", isInLockupPeriod);
        }

        public String scheStatus;//方案状态：1正常；0停止；2结束
        public String curYieldRate;//当前收益率
        public String unitCost;//单位成本
        public String accumTotalIncome;//累计收益
        public String firstDone;//首次执行标志：1首次，0 非首次
        public String executed;//是否执行过：1至少成功执行一次，0从未执行过
        public String bankAcct;//银行账号
        public String scheCycleDesc;//定投周期描述
        public String bankName;//银行名称
        public String productName;//产品名称
        public String modifier;//方案结束源：CUSTOMER-客户主动撤销；SYS-系统自动终止
        /**
         * True only when modifier is exactly "SYS"; this class keys the end source off words in
         * modifier rather than off numeric codes.
         */
        public boolean isScheEndSrcXtzz() {
            return StrUtils.equals("SYS", modifier);
        }
        /**
         * True only for "CUSTOMER"; when modifier holds neither value, both this method and
         * isScheEndSrcXtzz return false.
         */
        public boolean isScheEndSrcKhzxzz() {
            return StrUtils.equals("CUSTOMER", modifier);
        }
        public String terminalTime;//方案结束时间
        public String incomeDt;//财务日期
        public String stopProfitLine;//止盈线
        public String protocolNo;//协议号
        public String myYieldRate;//我的止盈线


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payMode);
            dest.writeString(this.bankCode);
            dest.writeString(this.scheCycle);
            dest.writeString(this.scheDate);
            dest.writeString(this.scheAmount);
            dest.writeString(this.fundCode);
            dest.writeString(this.createTime);
            dest.writeString(this.scheNextDate);
            dest.writeString(this.succTimes);
            dest.writeString(this.totalAmt);
            dest.writeString(this.scheId);
            dest.writeString(this.comment);
            dest.writeString(this.targetYield);
            dest.writeString(this.retracementYield);
            dest.writeString(this.maxYieldRate);
            dest.writeString(this.isInLockupPeriod);
            dest.writeString(this.scheStatus);
            dest.writeString(this.curYieldRate);
            dest.writeString(this.unitCost);
            dest.writeString(this.accumTotalIncome);
            dest.writeString(this.firstDone);
            dest.writeString(this.executed);
            dest.writeString(this.bankAcct);
            dest.writeString(this.scheCycleDesc);
            dest.writeString(this.bankName);
            dest.writeString(this.productName);
            dest.writeString(this.modifier);
            dest.writeString(this.terminalTime);
            dest.writeString(this.incomeDt);
            dest.writeString(this.stopProfitLine);
            dest.writeString(this.protocolNo);
            dest.writeString(this.myYieldRate);
        }

        public ScheInfo() {
        }

        /**
         * Reads the fields strictly in the order writeToParcel wrote them; one read too many or
         * too few shifts every later value.
         */
        protected ScheInfo(Parcel in) {
            this.payMode = in.readString();
            this.bankCode = in.readString();
            this.scheCycle = in.readString();
            this.scheDate = in.readString();
            this.scheAmount = in.readString();
            this.fundCode = in.readString();
            this.createTime = in.readString();
            this.scheNextDate = in.readString();
            this.succTimes = in.readString();
            this.totalAmt = in.readString();
            this.scheId = in.readString();
            this.comment = in.readString();
            this.targetYield = in.readString();
            this.retracementYield = in.readString();
            this.maxYieldRate = in.readString();
            this.isInLockupPeriod = in.readString();
            this.scheStatus = in.readString();
            this.curYieldRate = in.readString();
            this.unitCost = in.readString();
            this.accumTotalIncome = in.readString();
            this.firstDone = in.readString();
            this.executed = in.readString();
            this.bankAcct = in.readString();
            this.scheCycleDesc = in.readString();
            this.bankName = in.readString();
            this.productName = in.readString();
            this.modifier = in.readString();
            this.terminalTime = in.readString();
            this.incomeDt = in.readString();
            this.stopProfitLine = in.readString();
            this.protocolNo = in.readString();
            this.myYieldRate = in.readString();
        }

        public static final Parcelable.Creator<ScheInfo> CREATOR = new Parcelable.Creator<ScheInfo>() {
            @Override
            public ScheInfo createFromParcel(Parcel source) {
                return new ScheInfo(source);
            }

            @Override
            public ScheInfo[] newArray(int size) {
                return new ScheInfo[size];
            }
        };
    }

    /**
     * Stays null after the no-arg constructor until it is assigned, so callers reading nested
     * fields must handle that case.
     */
    public ScheInfo scheInfo;

}
