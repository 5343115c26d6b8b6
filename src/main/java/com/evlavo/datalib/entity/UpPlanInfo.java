/*
 * Holds one plan's settings and status as string fields plus a list of ScheRecordsBean entries,
 * and lets the object travel between Android components as a Parcelable. Callers either build it
 * with the no-argument constructor and setters, or Android rebuilds it through CREATOR, which
 * calls the Parcel constructor. writeToParcel and the Parcel constructor share one fixed field
 * order, so the two must be changed together: adding, removing or reordering a field on only one
 * side makes every later read take the wrong value.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class UpPlanInfo extends AbsBody implements Parcelable {

    private String planType;

    /**
     * Starts as "3" for objects made with the no-argument constructor; the Parcel constructor and
     * setPlanNt replace it, so a parcelled copy carries whatever value was written, even null.
     */
    private String planNt = "3";//固定的3


    private String planCycle;

    private String planTime;

    private String planMoney;

    private String planName;

    private String planId;

    private String custBankId;

    private String scheStatus;


    private String realAmount;

    private String productCode;

    private String payMode;

    private String deferFlag;

    private String endurance;

    private String scheNextDate;


    private String successTimes;

    private String totalAmount;

    private String chickenSoup;

    private String createTime;

    private String bankName;

    private String bankCode;

    private String bankAcct;

    /**
     * Defaults to true for newly built objects; across a parcel it is carried as a single byte.
     */
    private boolean planIsExist = true;

    private String schdeuleDesc;//暂停或推迟申购扣款原因


    /**
     * Package-private, unlike the other fields, so classes in the same package can read or set it
     * without the accessors. It is written with writeTypedList and read with createTypedArrayList,
     * so each element is parcelled by ScheRecordsBean's own CREATOR, and a null list comes back as
     * null rather than empty.
     */
    List<ScheRecordsBean> scheRecords;
    /**
     * Starts as "1" for new objects; the Parcel constructor overwrites it with the written value.
     */
    private String scehOver="1";//定投是否结束
    private String sustainExecNum;//定投已经执行期数
    private String accumulateAmt;//定投累计投入

    private String modelH5KeyParam;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; Parcel data carries no
     * field names, so position alone decides which value lands in which field. Field initializers
     * run first, but each default is then replaced by the read value.
     */
    protected UpPlanInfo(Parcel in) {
        planType = in.readString();
        planNt = in.readString();
        planCycle = in.readString();
        planTime = in.readString();
        planMoney = in.readString();
        planName = in.readString();
        planId = in.readString();
        custBankId = in.readString();
        scheStatus = in.readString();
        realAmount = in.readString();
        productCode = in.readString();
        payMode = in.readString();
        deferFlag = in.readString();
        endurance = in.readString();
        scheNextDate = in.readString();
        successTimes = in.readString();
        totalAmount = in.readString();
        chickenSoup = in.readString();
        createTime = in.readString();
        // Read here, between createTime and bankName, to match its slot in writeToParcel rather
        // than its place among the field declarations.
        schdeuleDesc = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        bankAcct = in.readString();
        // Any non-zero byte counts as true, mirroring the 1 or 0 written by writeToParcel.
        planIsExist = in.readByte() != 0;
        scheRecords = in.createTypedArrayList(ScheRecordsBean.CREATOR);
        scehOver = in.readString();
        sustainExecNum = in.readString();
        accumulateAmt = in.readString();
        modelH5KeyParam = in.readString();
    }

    /**
     * Leaves planNt at "3", planIsExist at true, scehOver at "1" and every other field,
     * scheRecords included, null until setters fill them.
     */
    public UpPlanInfo() {

    }


    public String getModelH5KeyParam() {
        return modelH5KeyParam;
    }

    public void setModelH5KeyParam(String modelH5KeyParam) {
        this.modelH5KeyParam = modelH5KeyParam;
    }

    public String getSchdeuleDesc() {
        return schdeuleDesc;
    }

    public void setSchdeuleDesc(String schdeuleDesc) {
        this.schdeuleDesc = schdeuleDesc;
    }

    public List<ScheRecordsBean> getScheRecords() {
        return scheRecords;
    }

    public void setScheRecords(List<ScheRecordsBean> scheRecords) {
        this.scheRecords = scheRecords;
    }

    public String getSustainExecNum() {
        return sustainExecNum;
    }

    public void setSustainExecNum(String sustainExecNum) {
        this.sustainExecNum = sustainExecNum;
    }

    public String getAccumulateAmt() {
        return accumulateAmt;
    }

    public void setAccumulateAmt(String accumulateAmt) {
        this.accumulateAmt = accumulateAmt;
    }


    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public String getPlanNt() {
        return planNt;
    }

    /**
     * Replaces the "3" default; no check is made on the new value.
     */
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

    public String getBankAcct() {
        return bankAcct;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared in this class, nothing held by AbsBody, in the order the
     * Parcel constructor reads them; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planType);
        dest.writeString(planNt);
        dest.writeString(planCycle);
        dest.writeString(planTime);
        dest.writeString(planMoney);
        dest.writeString(planName);
        dest.writeString(planId);
        dest.writeString(custBankId);
        dest.writeString(scheStatus);
        dest.writeString(realAmount);
        dest.writeString(productCode);
        dest.writeString(payMode);
        dest.writeString(deferFlag);
        dest.writeString(endurance);
        dest.writeString(scheNextDate);
        dest.writeString(successTimes);
        dest.writeString(totalAmount);
        dest.writeString(chickenSoup);
        dest.writeString(createTime);
        dest.writeString(schdeuleDesc);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(bankAcct);
        // Stored as one byte: true writes 1, and the constructor's != 0 test turns it back into
        // true.
        dest.writeByte((byte) (planIsExist ? 1 : 0));
        // Sits between the boolean and scehOver in the stream, matching createTypedArrayList in
        // the constructor.
        dest.writeTypedList(scheRecords);
        dest.writeString(scehOver);
        dest.writeString(sustainExecNum);
        dest.writeString(accumulateAmt);
        dest.writeString(modelH5KeyParam);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * the given size whose slots are null.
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
}
