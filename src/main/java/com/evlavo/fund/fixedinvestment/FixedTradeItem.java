/*
 * One row in a list of investment plans, carrying 29 String fields and parcelled so that
 * FixedTradeInfo can write whole lists of it. The two partial constructors fill only the
 * identifiers that callers pass in, leaving every other field null. writeToParcel and the Parcel
 * constructor handle all 29 fields in one fixed order that must match on both sides. The tagFlag
 * helpers turn the profit-taking marker into booleans by exact string comparison through
 * StrUtils.equals.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.lib.utils.StrUtils;

/**
 * Unlike the other parcelled types in this package, this class does not extend AbsBody.
 */
public class FixedTradeItem implements Parcelable {
    public String acctPlanNo;
    public String acctPlanId;
    public String fundCode;
    public String fundAttr;
    public String amount;
    public String savingPlanSubsAppDt;
    public String tmUnit;
    public String memo;
    public String acctPlanStat; // 0 停投 1 在投 2 结束
    public String savingPmtType; // 01通联，03支付宝，07余额，08交易宝
    public String scheStatus; // 方案状态(ING,STOP,END,NONE)
    public String isSche;
    public String createTime; //定投方案创建时间
    public String scheType; //方案所属类型;TRADE_SCHE(定投) ZYF(止盈理财)
    public String protocolNo;
    public String scheName;

    public String tagFlag;//止盈标记:0未止盈 1强制止盈 2止盈结束 3目标止盈 4移动止盈
    public String h5ScheUrlKey; //持仓页H5跳转url
    public String h5ScheParam; //持仓页H5跳转参数
    public String scheRate; //总收益
    public String isNextEndFlag;//下次执行是否是最后一期(0否 1是)
    public String scheEndTypeDesc;//终止规则英文描述
    public String scheEndTypeDemo;//终止类型
    public String endType;//2求和终止 3定期终止

    public String targetYield; //目标止盈线
    public String retracementYield;//回撤止盈线
    public String yieldDesc;//收益
    public String tagFlagDesc; //目标：止盈线，回撤  移动:止盈线，回撤
    public String nextAppDt;//下次扣款日期

    public FixedTradeItem() {
    }

    /**
     * The parameter order differs from the field order: the third argument goes to acctPlanNo and
     * the fourth, type, goes to scheType; for example ("F1", "ID9", "NO3", "TRADE_SCHE") sets
     * fundCode=F1, acctPlanId=ID9, acctPlanNo=NO3 and scheType=TRADE_SCHE.
     */
    public FixedTradeItem(String fundCode, String acctPlanId, String acctPlanNo, String type) {
        this.fundCode = fundCode;
        this.acctPlanId = acctPlanId;
        this.scheType = type;
        this.acctPlanNo = acctPlanNo;
    }

    /**
     * Sets only the plan id, the tag flag and the schedule type; fundCode, acctPlanNo and every
     * other field stay null.
     */
    public FixedTradeItem(String acctPlanId, String tagFlag, String scheType) {
        this.acctPlanId = acctPlanId;
        this.scheType = scheType;
        this.tagFlag = tagFlag;
    }

    /**
     * Covers only the first nine fields, up to acctPlanStat; the scheme, tag and yield fields are
     * not printed.
     */
    @Override
    public String toString() {
        return "FixedTradeItem [acctPlanNo=" + acctPlanNo + ", acctPlanId=" + acctPlanId + ", fundCode="
                + fundCode + ", fundAttr=" + fundAttr + ", amount=" + amount + ", savingPlanSubsAppDt="
                + savingPlanSubsAppDt + ", tmUnit=" + tmUnit + ", memo=" + memo + ", acctPlanStat=" + acctPlanStat + "]";
    }

    public String getH5ScheUrlKey() {
        return h5ScheUrlKey;
    }

    public String getH5ScheParam() {
        return h5ScheParam;
    }

    /**
     * True for tagFlag "3" or "4", so it equals isTargetZY() || isMoveZY(); the codes "0", "1" and
     * "2" from the field comment return false.
     */
    public boolean isZY(){
       return StrUtils.equals("3",tagFlag) || StrUtils.equals("4",tagFlag);
    }

    public boolean isTargetZY(){
        return StrUtils.equals("3",tagFlag);
    }

    public boolean isMoveZY(){
        return StrUtils.equals("4",tagFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twenty-nine writes in the order the Parcel constructor reads them; FixedTradeInfo relies on
     * this layout through writeTypedList and createTypedArrayList, so both sides must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acctPlanNo);
        dest.writeString(this.acctPlanId);
        dest.writeString(this.fundCode);
        dest.writeString(this.fundAttr);
        dest.writeString(this.amount);
        dest.writeString(this.savingPlanSubsAppDt);
        dest.writeString(this.tmUnit);
        dest.writeString(this.memo);
        dest.writeString(this.acctPlanStat);
        dest.writeString(this.savingPmtType);
        dest.writeString(this.scheStatus);
        dest.writeString(this.isSche);
        dest.writeString(this.createTime);
        dest.writeString(this.scheType);
        dest.writeString(this.protocolNo);
        dest.writeString(this.scheName);
        dest.writeString(this.tagFlag);
        dest.writeString(this.h5ScheUrlKey);
        dest.writeString(this.h5ScheParam);
        dest.writeString(this.scheRate);
        dest.writeString(this.isNextEndFlag);
        dest.writeString(this.scheEndTypeDesc);
        dest.writeString(this.scheEndTypeDemo);
        dest.writeString(this.endType);
        dest.writeString(this.targetYield);
        dest.writeString(this.retracementYield);
        dest.writeString(this.yieldDesc);
        dest.writeString(this.tagFlagDesc);
        dest.writeString(this.nextAppDt);
    }

    /**
     * Reads the 29 strings in exactly the order they were written; one read too many or too few
     * shifts every later field.
     */
    protected FixedTradeItem(Parcel in) {
        this.acctPlanNo = in.readString();
        this.acctPlanId = in.readString();
        this.fundCode = in.readString();
        this.fundAttr = in.readString();
        this.amount = in.readString();
        this.savingPlanSubsAppDt = in.readString();
        this.tmUnit = in.readString();
        this.memo = in.readString();
        this.acctPlanStat = in.readString();
        this.savingPmtType = in.readString();
        this.scheStatus = in.readString();
        this.isSche = in.readString();
        this.createTime = in.readString();
        this.scheType = in.readString();
        this.protocolNo = in.readString();
        this.scheName = in.readString();
        this.tagFlag = in.readString();
        this.h5ScheUrlKey = in.readString();
        this.h5ScheParam = in.readString();
        this.scheRate = in.readString();
        this.isNextEndFlag = in.readString();
        this.scheEndTypeDesc = in.readString();
        this.scheEndTypeDemo = in.readString();
        this.endType = in.readString();
        this.targetYield = in.readString();
        this.retracementYield = in.readString();
        this.yieldDesc = in.readString();
        this.tagFlagDesc = in.readString();
        this.nextAppDt = in.readString();
    }

    /**
     * This is the CREATOR that FixedTradeInfo passes to createTypedArrayList to rebuild each list
     * element.
     */
    public static final Parcelable.Creator<FixedTradeItem> CREATOR = new Parcelable.Creator<FixedTradeItem>() {
        @Override
        public FixedTradeItem createFromParcel(Parcel source) {
            return new FixedTradeItem(source);
        }

        @Override
        public FixedTradeItem[] newArray(int size) {
            return new FixedTradeItem[size];
        }
    };
}
