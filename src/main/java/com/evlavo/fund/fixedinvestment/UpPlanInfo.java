/*
 * Holds the data of one investment plan (schedule, amounts, bank account, product, status and the
 * plan's run records) and passes it between components as a Parcelable; it also extends AbsBody.
 * Nearly every field is a String with a plain getter and setter, three fields start with defaults,
 * and six have getters only. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order, with the boolean sent as a byte and the record list handled by ScheRecordsBean.CREATOR.
 * Changing any field therefore means editing both methods together.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class UpPlanInfo extends AbsBody implements Parcelable {

    private String planType;
    /**
     * Starts as "3" for instances made with the no-argument constructor; the Parcel constructor
     * replaces it with whatever was written, even null.
     */
    private String planNt="3";
    private String planCycle;
    //定投日
    private String planTime;
    private String planMoney;
    private String planName;
    private String planId;
    private String bankName;
    private String bankCode;
    /**
     * 客户银行账户流水
     */
    private String custBankId;
    /**
     * 计划状态
     */
    private String scheStatus;
    /**
     * 交易金额
     */
    private String realAmount;

    private String productCode;
    private String productName;
    /**
     * 付款方式
     */
    private String payMode;
    /**
     * 交易日
     */
    private String deferFlag;
    /**
     * 计划期限
     */
    private String endurance;

    private String scheNextDate;
    private String successTimes;
    /**
     * 累计投入
     */
    private String totalAmount;

    private String chickenSoup;
    private String createTime;
    private String schdeuleDesc;
    private String scheStrategy;
    private String bankAcct;
    /**
     * Defaults to true for new instances. In a Parcel it is stored as a byte, 1 for true and 0 for
     * false, and any nonzero byte reads back as true.
     */
    private boolean planIsExist=true;

    private String ristLevel;
    /**
     * This field, lastPeriods and the four fields after it have getters but no setters; within
     * this class they are assigned only by the Parcel constructor.
     */
    private String lastPlanAmt;
    private String lastPeriods;

    //计划已执行期数	String	已执行的期次
    private String totalSuccTimes;
    //计划结束类型
    private String scheEndSrc;
    //计划截止日期	String	计划终止日期
    private String scheEndDate;
    //定投周期
    private String scheRate;

    /**
     * Package-private rather than private, so classes in this package can read or assign the list
     * directly as well as through the getter and setter.
     */
    List<ScheRecordsBean> scheRecords;

    /**
     * Starts as "1" for new instances and, like planNt, is overwritten by the parcel value when
     * unparcelled.
     */
    private  String scehOver="1";

    /**
     * Leaves every field null except the three defaults: planNt, planIsExist and scehOver.
     */
    public UpPlanInfo() {
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getScheStrategy() {
        return scheStrategy;
    }

    public void setScheStrategy(String scheStrategy) {
        this.scheStrategy = scheStrategy;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getDeferFlag() {
        return deferFlag;
    }

    public void setDeferFlag(String deferFlag) {
        this.deferFlag = deferFlag;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public String getScheNextDate() {
        return scheNextDate;
    }

    public void setScheNextDate(String scheNextDate) {
        this.scheNextDate = scheNextDate;
    }

    public String getSuccessTimes() {
        return successTimes;
    }

    public void setSuccessTimes(String successTimes) {
        this.successTimes = successTimes;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getChickenSoup() {
        return chickenSoup;
    }

    public void setChickenSoup(String chickenSoup) {
        this.chickenSoup = chickenSoup;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSchdeuleDesc() {
        return schdeuleDesc;
    }

    public void setSchdeuleDesc(String schdeuleDesc) {
        this.schdeuleDesc = schdeuleDesc;
    }

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }



    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<UpPlanInfo> CREATOR = new Creator<UpPlanInfo>() {
        @Override
        public UpPlanInfo createFromParcel(Parcel in) {
            return new UpPlanInfo(in);
        }

        @Override
        public UpPlanInfo[] newArray(int size) {
            return new UpPlanInfo[size];
        }
    };

    /**
     * Returns the list itself, so changes made through it change this object's records; the list
     * is null unless it was set or unparcelled as a list.
     */
    public List<ScheRecordsBean> getScheRecords() {
        return scheRecords;
    }

    public void setScheRecords(List<ScheRecordsBean> scheRecords) {
        this.scheRecords = scheRecords;
    }

    public String getRistLevel() {
        return ristLevel;
    }

    public void setRistLevel(String ristLevel) {
        this.ristLevel = ristLevel;
    }

    public String getLastPlanAmt() {
        return lastPlanAmt;
    }

    public String getLastPeriods() {
        return lastPeriods;
    }

    public String getTotalSuccTimes() {
        return totalSuccTimes;
    }

    public String getScheEndSrc() {
        return scheEndSrc;
    }

    public String getScheEndDate() {
        return scheEndDate;
    }

    public String getScheRate() {
        return scheRate;
    }

    public String getScheStatus() {
        return scheStatus;
    }

    public void setScheStatus(String scheStatus) {
        this.scheStatus = scheStatus;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }



    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanMoney() {
        return planMoney;
    }

    public void setPlanMoney(String planMoney) {
        this.planMoney = planMoney;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * Can return null after unparcelling if the sender's planNt was null, despite the "3" default.
     */
    public String getPlanNt() {
        return planNt;
    }

    public void setPlanNt(String planNt) {
        this.planNt = planNt;
    }

    public String getPlanCycle() {
        return planCycle;
    }

    public void setPlanCycle(String planCycle) {
        this.planCycle = planCycle;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }


    /**
     * Reports true for any new instance until setPlanIsExist(false) is called or a parcel carries
     * a zero byte.
     */
    public boolean isPlanIsExist() {
        return planIsExist;
    }

    public void setPlanIsExist(boolean planIsExist) {
        this.planIsExist = planIsExist;
    }

    public String getScehOver() {
        return scehOver;
    }

    public void setScehOver(String scehOver) {
        this.scehOver = scehOver;
    }

    /**
     * Field initializers run before this body, but each defaulted field is reassigned here, so the
     * parcel's values win.
     */
    protected UpPlanInfo(Parcel in) {
        planType = in.readString();
        planNt = in.readString();
        planCycle = in.readString();
        planTime = in.readString();
        planMoney = in.readString();
        planName = in.readString();
        planId = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        custBankId = in.readString();
        scheStatus = in.readString();
        realAmount = in.readString();
        productCode = in.readString();
        productName = in.readString();
        payMode = in.readString();
        deferFlag = in.readString();
        endurance = in.readString();
        scheNextDate = in.readString();
        successTimes = in.readString();
        totalAmount = in.readString();
        chickenSoup = in.readString();
        createTime = in.readString();
        schdeuleDesc = in.readString();
        scheStrategy = in.readString();
        bankAcct = in.readString();
        // Read at the same position where writeToParcel writes the byte, between bankAcct and
        // ristLevel.
        planIsExist=in.readByte() != 0;
        ristLevel=in.readString();
        lastPlanAmt=in.readString();
        lastPeriods=in.readString();
        totalSuccTimes=in.readString();
        scheEndSrc=in.readString();
        scheEndDate=in.readString();
        scheRate=in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // record list stays null after the round trip.
        scheRecords =in.createTypedArrayList(ScheRecordsBean.CREATOR);
        // The last value in the parcel, after the record list.
        scehOver=in.readString();
    }

    @Override
    public String toString() {
        // Lists most fields but omits lastPlanAmt, lastPeriods, totalSuccTimes, scheEndSrc,
        // scheEndDate and scheRate, and puts ristLevel after scehOver. scheRecords prints through
        // the list's toString, and since ScheRecordsBean does not override toString, each record
        // appears as its class name and hash.
        return "UpPlanInfo{" +
                "planType='" + planType + '\'' +
                ", planNt='" + planNt + '\'' +
                ", planCycle='" + planCycle + '\'' +
                ", planTime='" + planTime + '\'' +
                ", planMoney='" + planMoney + '\'' +
                ", planName='" + planName + '\'' +
                ", planId='" + planId + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", custBankId='" + custBankId + '\'' +
                ", scheStatus='" + scheStatus + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", payMode='" + payMode + '\'' +
                ", deferFlag='" + deferFlag + '\'' +
                ", endurance='" + endurance + '\'' +
                ", scheNextDate='" + scheNextDate + '\'' +
                ", successTimes='" + successTimes + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", chickenSoup='" + chickenSoup + '\'' +
                ", createTime='" + createTime + '\'' +
                ", schdeuleDesc='" + schdeuleDesc + '\'' +
                ", scheStrategy='" + scheStrategy + '\'' +
                ", bankAcct='" + bankAcct + '\'' +
                ", planIsExist=" + planIsExist +
                ", scheRecords=" + scheRecords +
                ", scehOver='" + scehOver + '\'' +
                ", ristLevel='" + ristLevel + '\'' +
                '}';
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract with the Parcel constructor: planType first, then the
        // plan, bank and product strings, the byte flag, the added strings, the record list, and
        // scehOver last.
        parcel.writeString(planType);
        parcel.writeString(planNt);
        parcel.writeString(planCycle);
        parcel.writeString(planTime);
        parcel.writeString(planMoney);
        parcel.writeString(planName);
        parcel.writeString(planId);
        parcel.writeString(bankName);
        parcel.writeString(bankCode);
        parcel.writeString(custBankId);
        parcel.writeString(scheStatus);
        parcel.writeString(realAmount);
        parcel.writeString(productCode);
        parcel.writeString(productName);
        parcel.writeString(payMode);
        parcel.writeString(deferFlag);
        parcel.writeString(endurance);
        parcel.writeString(scheNextDate);
        parcel.writeString(successTimes);
        parcel.writeString(totalAmount);
        parcel.writeString(chickenSoup);
        parcel.writeString(createTime);
        parcel.writeString(schdeuleDesc);
        parcel.writeString(scheStrategy);
        parcel.writeString(bankAcct);
        // Encoded as a single byte, 1 or 0.
        parcel.writeByte((byte) (planIsExist ? 1 : 0));
        parcel.writeString(ristLevel);
        parcel.writeString(lastPlanAmt);
        parcel.writeString(lastPeriods);
        parcel.writeString(totalSuccTimes);
        parcel.writeString(scheEndSrc);
        parcel.writeString(scheEndDate);
        parcel.writeString(scheRate);
        // writeTypedList writes the size and then each ScheRecordsBean through its own
        // writeToParcel; a null list is written as a -1 size marker.
        parcel.writeTypedList(scheRecords);
        parcel.writeString(scehOver);
    }
}
