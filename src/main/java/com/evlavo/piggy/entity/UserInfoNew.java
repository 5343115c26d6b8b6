/*
 * Holds a user's account profile: login details, contact data, identity-document fields,
 * risk-assessment and CRS status, and third-party account bindings. Fields are public and are set
 * and read directly; the class extends AbsBody and is Serializable. Gson annotations map two JSON
 * keys to differently named fields. Apart from toString, the only behaviour is getGenderLabel,
 * which turns a gender code into a display label.
 */
package com.evlavo.piggy.entity;

import com.google.gson.annotations.SerializedName;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.thirdlogin.ThirdAccountStatus;

import java.io.Serializable;
import java.util.List;

/**
 * Flags such as isBindWeixin, isTestRisk and identityUpload are code strings, not booleans, so
 * callers compare them with the codes noted beside each field. existPassword and crsFlag are the
 * only boolean fields.
 */
@SuppressWarnings("all")
public class UserInfoNew extends AbsBody implements Serializable {

    public String nickName;
    public String lastLoginTime;
    public String lastLoginLocation;
    public boolean existPassword;
    public String mobile;
    public String mobileMask;
    public String email;
    public String mobileVrfyStat;
    public String finaDirect;
    public String defaultDirect;
    /**
     * 现金分红方式
     */
    public String cashDivMode;
    /**
     * 投资人状态(1：正常,2：临时户)
     */
    public String userState;
    /**
     * (大于等于1时可以充值)
     */
    public String bindBankCount;

    /**
     * 个人是否通过CRS
     */
    public boolean crsFlag;
    /**
     * 交易密码状态
     * 00 – 已设置未锁定
     * 01 – 已设置已锁定
     * 02 – 未设置
     */
    public String txPasswordState;

    /**
     * 有无60天无操作鼓励验证
     */
    public String less60day;
    public String more60day;

    public String alertCaseDesc;
    public String alertCaseNum;
    public String caseDesc;
    public String caseNum;
    public String birthday;

    /**
     * 地址信息
     */
    public String address;

    /**
     * 投资人状态
     * 1 合格
     * 0 不合格
     * 63不区分类型
     */
    public String investorType;

    /**
     * 是否绑定微信
     * （1：已绑定，0：未绑定）
     */
    public String isBindWeixin;
    /**
     * 测评是否过期
     */
    public String isTestExpire;
    /**
     * 风险测评是否为未测评状态
     * 0-未测评 1-已测评
     */
    public String isTestRisk;
     /**
     * 身份证是否上传
     * 0否 1是
     */
    public String identityUpload;

    /**
     * 身份证是否过期
      0未过期，1已过期，2无有效期，3无效身份证
     */
    public String isIdentityExpire;


    public String isTradeSucceed;
    /**
     * Gson reads and writes this field under the JSON key custRiskLevel. The next field likewise
     * uses custRiskLevelMemo.
     */
    @SerializedName("custRiskLevel")
    public String riskLevel;//风险等级
    @SerializedName("custRiskLevelMemo")
    public String riskLevelMemo;
    public String nationality;//国籍
    public String nationalityMemo;
    public String vocation;
    public String incLevel;

    public static final String GENDER_WOMAN = "0";
    public static final String GENDER_MAN = "1";

    public List<ThirdAccountStatus> outerAccountStatusModels; //第三方绑定信息

    /**
     * Labels the code passed in, not the gender field. "0" gives the woman label and "1" the man
     * label. Any other value, such as "2", falls through to the last label. Each comparison goes
     * through StrUtils.equals.
     */
    public String getGenderLabel(String gender) {
        if (StrUtils.equals(gender, GENDER_WOMAN)) {
            return "女";
        } else if (StrUtils.equals(gender, GENDER_MAN)) {
            return "男";
        } else {
            return "非自然人";
        }
    }

    public String idType;//证件类型
    public String idNo;
    public String idNoMask;//证件号码掩码
    public String custName;
    public String idAlwaysValidFlag;
    public String idExpireTime;
    public String gender; //性别

    /**
     * Leaves out mobileMask, the two 60-day fields, the four case fields, birthday,
     * outerAccountStatusModels, idNoMask, idAlwaysValidFlag, idExpireTime and gender. Null strings
     * print as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfoNew{" +
                "idNo='" + idNo + '\'' +
                ", idType='" + idType + '\'' +
                ", custName='" + custName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", lastLoginLocation='" + lastLoginLocation + '\'' +
                ", existPassword=" + existPassword +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", mobileVrfyStat='" + mobileVrfyStat + '\'' +
                ", finaDirect='" + finaDirect + '\'' +
                ", defaultDirect='" + defaultDirect + '\'' +
                ", cashDivMode='" + cashDivMode + '\'' +
                ", userState='" + userState + '\'' +
                ", bindBankCount='" + bindBankCount + '\'' +
                ", crsFlag=" + crsFlag +
                ", txPasswordState='" + txPasswordState + '\'' +
                ", address='" + address + '\'' +
                ", investorType='" + investorType + '\'' +
                ", isBindWeixin='" + isBindWeixin + '\'' +
                ", isTestExpire='" + isTestExpire + '\'' +
                ", isTestRisk='" + isTestRisk + '\'' +
                ", identityUpload='" + identityUpload + '\'' +
                ", isIdentityExpire='" + isIdentityExpire + '\'' +
                ", isTradeSucceed='" + isTradeSucceed + '\'' +
                ", riskLevel='" + riskLevel + '\'' +
                ", riskLevelMemo='" + riskLevelMemo + '\'' +
                ", nationality='" + nationality + '\'' +
                ", nationalityMemo='" + nationalityMemo + '\'' +
                ", vocation='" + vocation + '\'' +
                ", incLevel='" + incLevel + '\'' +
                '}';
    }
}
