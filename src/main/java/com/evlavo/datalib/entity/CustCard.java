/*
 * Holds one customer bank card as returned by the backend: account numbers and masks, bank and
 * region codes, limits, balances and status codes, nearly all kept as strings. A few predicate
 * methods turn specific status-code strings into booleans, either by comparing literals here or by
 * delegating to CustCardUtils. The Parcelable methods let a card travel between Android
 * components: writeToParcel writes every field in one fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence. Any field added to the class must be placed at the
 * same position in both methods.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evlavo.piggy.help.CustCardUtils;

import java.util.List;

/**
 * Mutable bean with no validation; every status field may be null, and each predicate below
 * returns false rather than throwing when its status is null.
 */
public class CustCard implements Parcelable {

    private String bankAcct;
    private String bankAcctMask;
    private String bankCode;
    private String bankName;
    private String paySign;
    private String acctIdentifyStat;
    private String bankAcctVrfyStat;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String bankRegionCode;
    private String bankRegionName;
    private String custBankId;
    private String spNumber;
    private String limitPerTime;
    private String limitPerDay;
    private String singleMinLimitAmount;
    /**
     * 是否默认卡 0：不是  *：是
     **/
    private String defaultFlag;
    /**
     * 单笔限额
     **/
    private String singleLimitAmount;
    /**
     * 小额小利切换
     **/
    private String fewPmtStat;

    /**
     * Starts at 0 and is only changed through setBankAcctHash; nothing in this class computes it
     * from bankAcct.
     */
    private int bankAcctHash = 0;
    private String bankBranchName; //支行名称
    private String bankAcctStatus; //交易账户状态
    private String bankAcctName; //开户名
    private String paySignDt; //绑定日期
    private String availAmt; //交易可用金额
    private String totalIncome; //客户总收益
    private String unCarryOverIncome; // 未结转收益
    /**
     * The name says discount, but per its comment the value is a currency type code.
     */
    private String discount; // 币种类型（0：人民币；1：美元；2：港币）
    /**
     * Kept as a primitive, so it defaults to false, and it is parceled as a single byte rather
     * than a string.
     */
    private boolean isPiggyCur = false; //是否为帐户余额币种类型为人民币的普通理财账户
    private String cardEstimatedFee; //补卡预估费用;
    private String cardArriveDt; //补卡预估到账日
    private String piggyArriveDt; //小猪存钱罐到账日

    /**
     * 用户信息-持仓类-交易账户明细总额
     */
    private String totalAmt;
    /**
     * 用户信息-持仓类-待确认份额
     * 为0.00则表示该字段不存在
     */
    private String depositUnackAmt;

    /**
     * Parceled right after reserveFrzVol, between the amount fields and mobileBank.
     */
    private String bankAcctPre;
    //银行卡预留手机号密文（银行系统返回的原始手机号，用于请求）
    private String mobileBank;
    //银行卡预留手机号掩码
    private String mobileBankMask;
    /**
     * Per getBankAcctFull's comment this holds the unmasked card number, while bankAcct and
     * bankAcctMask are the other card-number forms kept alongside it.
     */
    private String bankAcctFull;
    //额度提升标志(0:关闭 1:开启) 默认取0
    private String quotaIncreaseFlag;
    //(额度提升使用)已提升至金额(元)
    private String raisedQuota;
    //额度提升或无卡支付使用
    private List<CardLimit> prodQuotaList;
    //是否修改银行卡
    private String changeCardStatus;
    //修改银行卡记录ID「changeCardStatus = 1｜2｜3时必传」
    private String recordId;
    /**
     * Read by isPensionFundCard, which compares it with "6".
     */
    private String bankAcctAttr;
    /**
     * Has a getter but no setter; inside this class only the Parcel constructor assigns it.
     */
    private String changeCardStatusDesc;
    //银行签约渠道标识，必输字段，0-快钱卡卡信息，1-直签卡信息
    private String signChannelFlag;
    //直签卡提示标语
    private String appTipMemo;
    //是否支持直接开户标志
    private String directOpenFlag;
    //跳转卡界面标记（银行直连用）
    private String bankGoto;

    /**
     * 支付机构代码
     **/
    public String pmtInstCode;
    /**
     * 线下通道号
     **/
    public String offlineType;


    /**
     * Returns whatever the Parcel constructor last read, or null for a card built with either
     * public constructor.
     */
    public String getChangeCardStatusDesc() {
        return changeCardStatusDesc;
    }


    /**
     * May be null. A null list survives a parcel round trip as null, because writeTypedList writes
     * a -1 length that createTypedArrayList turns back into null.
     */
    public List<CardLimit> getProdQuotaList() {
        return prodQuotaList;
    }

    public void setProdQuotaList(List<CardLimit> prodQuotaList) {
        this.prodQuotaList = prodQuotaList;
    }

    /**
     * 检查返回卡信息是否为 实名认证且验证成功
     *
     * @return true 表示验证成功
     */
    public boolean checkIdentifyAdVerify(boolean debug) {
        if ("4".equals(acctIdentifyStat)) {
            if (debug) {
                return true;
            }
            return "2".equals(bankAcctVrfyStat);
        } else {
            return false;
        }
    }

    public String getBankAcctMask() {
        return bankAcctMask;
    }

    public String getMobileBankMask() {
        return mobileBankMask;
    }

    public boolean isPaysign() {
        // Literal-first equals, so a null paySign yields false instead of throwing.
        return "2".equals(paySign);
    }

    /**
     * 验证是否验证成功
     */
    public boolean isVeriySuccess() {
        // Delegates the interpretation of bankAcctVrfyStat to CustCardUtils, going through the
        // getter rather than the field.
        return CustCardUtils.isVerifySuccess(getBankAcctVrfyStat());
    }

    /**
     * 判断银行卡是否认证成功
     */
    public boolean isAuthSuccess() {
        // Like isVeriySuccess, but it judges acctIdentifyStat through CustCardUtils.
        return CustCardUtils.isAuthSuccess(getAcctIdentifyStat());
    }

    /**
     * 可用金额是否有效
     *
     * @return true： 有效
     */
    public boolean isHaveMoney() {
        // The decision on availAmt, including how null or non-numeric text is treated, is made by
        // CustCardUtils.isPositiveAmount.
        return CustCardUtils.isPositiveAmount(getAvailAmt());
    }

    /**
     * 卡是否锁定
     *
     * @return true：锁定，不可用于交易
     */
    public boolean isLock() {
        // Parses acctIdentifyStat into the CustCardUtils.AuthStatus enum and tests identity
        // against one constant. The == comparison is valid because enum constants are singletons.
        return CustCardUtils.parseAuthStatus(getAcctIdentifyStat()) == CustCardUtils.AuthStatus.ATUH_FAIL;
    }


    /**
     * 小额小利是否申请成功
     */
    public boolean isLittleReqSuccess() {
        // Only the exact string "4" counts as success. Null, "04" or " 4" all return false.
        if ("4".equals(getFewPmtStat())) {
            return true;
        }
        return false;
    }

    /**
     * 是否更改银行卡/极速业务中
     *
     * @return true: 表示处于更改银行卡业务中
     */
    public boolean isCardChanging() {
        // TextUtils.equals accepts nulls, so a null status returns false. Only "1", "3" and "7"
        // count as changing; "2", for example, returns false even though the recordId comment
        // lists it among the states that need a record id.
        return TextUtils.equals("1", changeCardStatus) || TextUtils.equals("3", changeCardStatus) || TextUtils.equals("7", changeCardStatus);
    }

    /**
     * Covers the fields declared up to raisedQuota, plus reserveFrzVol-independent ones in that
     * range. Fields such as bankAcctMask, mobileBankMask, prodQuotaList, changeCardStatus and the
     * later flags do not appear in the output.
     */
    @Override
    public String toString() {
        return "CustCard{" +
                "bankAcct='" + bankAcct + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", paySign='" + paySign + '\'' +
                ", acctIdentifyStat='" + acctIdentifyStat + '\'' +
                ", bankAcctVrfyStat='" + bankAcctVrfyStat + '\'' +
                ", provCode='" + provCode + '\'' +
                ", provName='" + provName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", bankRegionCode='" + bankRegionCode + '\'' +
                ", bankRegionName='" + bankRegionName + '\'' +
                ", custBankId='" + custBankId + '\'' +
                ", spNumber='" + spNumber + '\'' +
                ", limitPerTime='" + limitPerTime + '\'' +
                ", limitPerDay='" + limitPerDay + '\'' +
                ", singleMinLimitAmount='" + singleMinLimitAmount + '\'' +
                ", defaultFlag='" + defaultFlag + '\'' +
                ", singleLimitAmount='" + singleLimitAmount + '\'' +
                ", fewPmtStat='" + fewPmtStat + '\'' +
                ", bankAcctHash=" + bankAcctHash +
                ", bankBranchName='" + bankBranchName + '\'' +
                ", bankAcctStatus='" + bankAcctStatus + '\'' +
                ", bankAcctName='" + bankAcctName + '\'' +
                ", paySignDt='" + paySignDt + '\'' +
                ", availAmt='" + availAmt + '\'' +
                ", totalIncome='" + totalIncome + '\'' +
                ", unCarryOverIncome='" + unCarryOverIncome + '\'' +
                ", discount='" + discount + '\'' +
                ", isPiggyCur=" + isPiggyCur +
                ", cardEstimatedFee='" + cardEstimatedFee + '\'' +
                ", cardArriveDt='" + cardArriveDt + '\'' +
                ", piggyArriveDt='" + piggyArriveDt + '\'' +
                ", totalAmt='" + totalAmt + '\'' +
                ", depositUnackAmt='" + depositUnackAmt + '\'' +
                ", bankAcctPre='" + bankAcctPre + '\'' +
                ", mobileBank='" + mobileBank + '\'' +
                ", bankAcctFull='" + bankAcctFull + '\'' +
                ", quotaIncreaseFlag='" + quotaIncreaseFlag + '\'' +
                ", raisedQuota='" + raisedQuota + '\'' +
                '}';
    }

    public String getMobileBank() {
        return mobileBank;
    }

    public void setMobileBank(String mobileBank) {
        this.mobileBank = mobileBank;
    }

    /**
     * 完整的银行卡号
     */
    public String getBankAcctFull() {
        return bankAcctFull;
    }

    public void setBankAcctFull(String bankAcctFull) {
        this.bankAcctFull = bankAcctFull;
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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getAcctIdentifyStat() {
        return acctIdentifyStat;
    }

    public void setAcctIdentifyStat(String acctIdentifyStat) {
        this.acctIdentifyStat = acctIdentifyStat;
    }

    public String getBankAcctVrfyStat() {
        return bankAcctVrfyStat;
    }

    public void setBankAcctVrfyStat(String bankAcctVrfyStat) {
        this.bankAcctVrfyStat = bankAcctVrfyStat;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    public String getBankRegionName() {
        return bankRegionName;
    }

    public void setBankRegionName(String bankRegionName) {
        this.bankRegionName = bankRegionName;
    }

    public String getCustBankId() {
        return custBankId;
    }

    public void setCustBankId(String custBankId) {
        this.custBankId = custBankId;
    }

    public String getSpNumber() {
        return spNumber;
    }

    public void setSpNumber(String spNumber) {
        this.spNumber = spNumber;
    }

    public String getLimitPerTime() {
        return limitPerTime;
    }

    public void setLimitPerTime(String limitPerTime) {
        this.limitPerTime = limitPerTime;
    }

    public String getLimitPerDay() {
        return limitPerDay;
    }

    public void setLimitPerDay(String limitPerDay) {
        this.limitPerDay = limitPerDay;
    }

    public String getSingleMinLimitAmount() {
        return singleMinLimitAmount;
    }

    public void setSingleMinLimitAmount(String singleMinLimitAmount) {
        this.singleMinLimitAmount = singleMinLimitAmount;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getSingleLimitAmount() {
        return singleLimitAmount;
    }

    public void setSingleLimitAmount(String singleLimitAmount) {
        this.singleLimitAmount = singleLimitAmount;
    }

    public String getFewPmtStat() {
        return fewPmtStat;
    }

    public void setFewPmtStat(String fewPmtStat) {
        this.fewPmtStat = fewPmtStat;
    }

    /**
     * Leaves every field null, bankAcctHash at 0 and isPiggyCur false. Callers fill the card
     * through the setters.
     */
    public CustCard() {
    }

    public int getBankAcctHash() {
        return bankAcctHash;
    }

    /**
     * Overwrites the value outright; no check ties it to the current bankAcct.
     */
    public void setBankAcctHash(int bankAcctHash) {
        this.bankAcctHash = bankAcctHash;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankAcctStatus() {
        return bankAcctStatus;
    }

    public void setBankAcctStatus(String bankAcctStatus) {
        this.bankAcctStatus = bankAcctStatus;
    }

    public String getBankAcctName() {
        return bankAcctName;
    }

    public void setBankAcctName(String bankAcctName) {
        this.bankAcctName = bankAcctName;
    }

    public String getPaySignDt() {
        return paySignDt;
    }

    public void setPaySignDt(String paySignDt) {
        this.paySignDt = paySignDt;
    }

    public String getAvailAmt() {
        return availAmt;
    }

    public void setAvailAmt(String availAmt) {
        this.availAmt = availAmt;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getUnCarryOverIncome() {
        return unCarryOverIncome;
    }

    public void setUnCarryOverIncome(String unCarryOverIncome) {
        this.unCarryOverIncome = unCarryOverIncome;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getDepositUnackAmt() {
        return depositUnackAmt;
    }

    public void setDepositUnackAmt(String depositUnackAmt) {
        this.depositUnackAmt = depositUnackAmt;
    }

    public String getBankAcctPre() {
        return bankAcctPre;
    }

    public void setBankAcctPre(String bankAcctPre) {
        this.bankAcctPre = bankAcctPre;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPiggyArriveDt() {
        return piggyArriveDt;
    }

    public void setPiggyArriveDt(String piggyArriveDt) {
        this.piggyArriveDt = piggyArriveDt;
    }

    public String getCardArriveDt() {
        return cardArriveDt;
    }

    public void setCardArriveDt(String cardArriveDt) {
        this.cardArriveDt = cardArriveDt;
    }

    public boolean isPiggyCur() {
        return isPiggyCur;
    }

    /**
     * The field is named isPiggyCur, and this setter follows the Java bean convention for a
     * boolean property named piggyCur.
     */
    public void setPiggyCur(boolean piggyCur) {
        isPiggyCur = piggyCur;
    }

    public String getCardEstimatedFee() {
        return cardEstimatedFee;
    }

    public void setCardEstimatedFee(String cardEstimatedFee) {
        this.cardEstimatedFee = cardEstimatedFee;
    }


    public String getQuotaIncreaseFlag() {
        return quotaIncreaseFlag;
    }

    public void setQuotaIncreaseFlag(String quotaIncreaseFlag) {
        this.quotaIncreaseFlag = quotaIncreaseFlag;
    }

    public String getRaisedQuota() {
        return raisedQuota;
    }

    public void setRaisedQuota(String raisedQuota) {
        this.raisedQuota = raisedQuota;
    }

    /**
     * Its field is declared after CREATOR, near the end of the class, yet it is still parceled
     * between depositUnackAmt and bankAcctPre.
     */
    public String getReserveFrzVol() {
        return reserveFrzVol;
    }

    public void setReserveFrzVol(String reserveFrzVol) {
        this.reserveFrzVol = reserveFrzVol;
    }

    /**
     * Compared against "1", "3" and "7" by isCardChanging.
     */
    public String getChangeCardStatus() {
        return changeCardStatus;
    }

    public void setChangeCardStatus(String changeCardStatus) {
        this.changeCardStatus = changeCardStatus;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBankAcctAttr() {
        return bankAcctAttr;
    }

    public void setBankAcctAttr(String bankAcctAttr) {
        this.bankAcctAttr = bankAcctAttr;
    }

    public String getSignChannelFlag() {
        return signChannelFlag;
    }

    public void setSignChannelFlag(String signChannelFlag) {
        this.signChannelFlag = signChannelFlag;
    }

    public String getAppTipMemo() {
        return appTipMemo;
    }

    public void setAppTipMemo(String appTipMemo) {
        this.appTipMemo = appTipMemo;
    }

    public String getDirectOpenFlag() {
        return directOpenFlag;
    }

    public void setDirectOpenFlag(String directOpenFlag) {
        this.directOpenFlag = directOpenFlag;
    }

    public String getBankGoto() {
        return bankGoto;
    }

    public void setBankGoto(String bankGoto) {
        this.bankGoto = bankGoto;
    }

    /**
     * The field is public, so it can also be changed directly without this setter.
     */
    public String getPmtInstCode() {
        return pmtInstCode;
    }

    public void setPmtInstCode(String pmtInstCode) {
        this.pmtInstCode = pmtInstCode;
    }

    public String getOfflineType() {
        return offlineType;
    }

    public void setOfflineType(String offlineType) {
        this.offlineType = offlineType;
    }

    /**
     * 是否是社保卡
     */
    public boolean isPensionFundCard() {
        // Argument order does not matter to TextUtils.equals; a null bankAcctAttr simply yields
        // false.
        return TextUtils.equals(bankAcctAttr, "6");
    }


    //传输类,持久化数据的时候需要增加字段
    /////////////////////////////////////////////////////////////////
    // Parcelable相关实现
    /////////////////////////////////////////////////////////////////
    /**
     * 描述内容的特殊对象标志
     */
    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special-content flag is reported.
        return 0;
    }

    /**
     * 具体的序列化过程
     *
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(bankAcct);
        dest.writeString(bankAcctMask);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(paySign);
        dest.writeString(acctIdentifyStat);
        dest.writeString(bankAcctVrfyStat);
        dest.writeString(provCode);
        dest.writeString(provName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(bankRegionCode);
        dest.writeString(bankRegionName);
        dest.writeString(custBankId);
        dest.writeString(spNumber);
        dest.writeString(limitPerTime);
        dest.writeString(limitPerDay);
        dest.writeString(singleMinLimitAmount);
        dest.writeString(defaultFlag);
        dest.writeString(singleLimitAmount);
        dest.writeString(fewPmtStat);
        dest.writeInt(bankAcctHash);
        dest.writeString(bankBranchName);
        dest.writeString(bankAcctStatus);
        dest.writeString(bankAcctName);
        dest.writeString(paySignDt);
        dest.writeString(availAmt);
        dest.writeString(totalIncome);
        dest.writeString(unCarryOverIncome);
        dest.writeString(discount);
        // The boolean is encoded as byte 1 or 0, which the reader decodes with readByte() != 0.
        dest.writeByte(isPiggyCur ? (byte) 1 : (byte) 0);
        dest.writeString(cardEstimatedFee);
        dest.writeString(cardArriveDt);
        dest.writeString(piggyArriveDt);
        dest.writeString(totalAmt);
        dest.writeString(depositUnackAmt);
        // Written at this slot even though the field is declared at the bottom of the class; the
        // reader takes it at the same slot.
        dest.writeString(reserveFrzVol);
        dest.writeString(bankAcctPre);
        dest.writeString(mobileBank);
        dest.writeString(mobileBankMask);
        dest.writeString(bankAcctFull);
        dest.writeString(quotaIncreaseFlag);
        dest.writeString(raisedQuota);
        // Each CardLimit is written through its own writeToParcel, so the list relies on
        // CardLimit's parceling as well.
        dest.writeTypedList(prodQuotaList);
        dest.writeString(changeCardStatus);
        dest.writeString(recordId);
        dest.writeString(bankAcctAttr);
        dest.writeString(changeCardStatusDesc);
        dest.writeString(signChannelFlag);
        dest.writeString(appTipMemo);
        dest.writeString(directOpenFlag);
        dest.writeString(bankGoto);
        dest.writeString(pmtInstCode);
        dest.writeString(offlineType);

    }

    /**
     * Must mirror writeToParcel one-to-one, with the same type at each step: readInt for
     * bankAcctHash, readByte for isPiggyCur and a typed list for prodQuotaList. Reading a parcel
     * written with a different field order silently assigns values to the wrong fields.
     */
    protected CustCard(Parcel in) {
        bankAcct = in.readString();
        bankAcctMask = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        paySign = in.readString();
        acctIdentifyStat = in.readString();
        bankAcctVrfyStat = in.readString();
        provCode = in.readString();
        provName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        bankRegionCode = in.readString();
        bankRegionName = in.readString();
        custBankId = in.readString();
        spNumber = in.readString();
        limitPerTime = in.readString();
        limitPerDay = in.readString();
        singleMinLimitAmount = in.readString();
        defaultFlag = in.readString();
        singleLimitAmount = in.readString();
        fewPmtStat = in.readString();
        bankAcctHash = in.readInt();
        bankBranchName = in.readString();
        bankAcctStatus = in.readString();
        bankAcctName = in.readString();
        paySignDt = in.readString();
        availAmt = in.readString();
        totalIncome = in.readString();
        unCarryOverIncome = in.readString();
        discount = in.readString();
        isPiggyCur = in.readByte() != 0;
        cardEstimatedFee = in.readString();
        cardArriveDt = in.readString();
        piggyArriveDt = in.readString();
        totalAmt = in.readString();
        depositUnackAmt = in.readString();
        reserveFrzVol = in.readString();
        bankAcctPre = in.readString();
        mobileBank = in.readString();
        mobileBankMask = in.readString();
        bankAcctFull = in.readString();
        quotaIncreaseFlag = in.readString();
        raisedQuota = in.readString();
        // Builds a new ArrayList using CardLimit.CREATOR, or returns null when the writer recorded
        // a null list.
        prodQuotaList = in.createTypedArrayList(CardLimit.CREATOR);
        changeCardStatus = in.readString();
        recordId = in.readString();
        bankAcctAttr = in.readString();
        changeCardStatusDesc = in.readString();
        signChannelFlag = in.readString();
        appTipMemo = in.readString();
        directOpenFlag = in.readString();
        bankGoto = in.readString();
        pmtInstCode = in.readString();
        offlineType = in.readString();
    }

    /**
     * 反序列化的处理
     */
    public static final Creator<CustCard> CREATOR = new Creator<CustCard>() {
        @Override
        public CustCard createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which is where the read order lives.
            return new CustCard(in);
        }

        @Override
        public CustCard[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new CustCard[size];
        }
    };

    //////////////////////////////////////////////////////////////
    // Parcelable相关实现结束
    //////////////////////////////////////////////////////////////
    private String reserveFrzVol; //预留份额（该字段仅代表用户活期支付记录号份额总和，不代表任何具体业务含义）

    /**
     * These string constants share values with the status literals used above.
     * Flag_BANKACCTSuccess equals the "2" that checkIdentifyAdVerify expects in bankAcctVrfyStat.
     */
    public static final String Flag_BANKACCTUN = "1"; //未认证
    public static final String Flag_BANKACCTSuccess = "2"; //银行卡验证成功
    public static final String Flag_BANKACCTClose = "3"; //银行卡已失效

    /**
     * Sets only six fields, and the bankTel argument is stored in spNumber. All other fields keep
     * their defaults, so isPaysign, isCardChanging and the other predicates return false on such a
     * card unless setters are called afterwards.
     */
    public CustCard(String mBankNum, String bankCode, String provCode, String regionCode, String bankName, String bankTel) {
        this.bankAcct = mBankNum;
        this.bankCode = bankCode;
        this.provCode = provCode;
        this.bankRegionCode = regionCode;
        this.bankName = bankName;
        this.spNumber = bankTel;
    }
}
