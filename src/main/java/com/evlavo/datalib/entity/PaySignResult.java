/*
 * Holds the server's reply to a signing submission and carries it between Android components as a
 * Parcelable. The private Parcel constructor is reached only through CREATOR. It reads fields in
 * the same order that writeToParcel writes them: four strings, then the nested DirectParam, then
 * the inherited header mHeadInfo. DirectParam is itself Parcelable and is written inline, so its
 * own constructor and writeToParcel must also keep one field order. The class has no public
 * constructor or setters, so callers can only read its fields.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * Description : 开户打币绑卡提交获取签约的返回结果<br>
 */
public class PaySignResult extends AbsBody implements Parcelable {
    /**
     * 签约的结果 1 打币进入支付流程 0签约结束 2需要进行验证
     */
    private String signResultCode;
    /**
     *签约结果的描述
     */
    private String signDesc;
    /**
     * 需要验证的方式 尾款验证 imgverify 短信验证 smsverify
     */
    private String vefyType;
    /**
     * 请求定投码
     */
    private String appContractNo;
    /**
     * signResultCode字段为1时返回该信息
     */
    private DirectParam directParam;

    /**
     * Parcel stores values by position, not by name, so each read here must match writeToParcel
     * exactly. Swapping two readString calls would silently put, for example, the signDesc text
     * into vefyType. Each nested object is loaded with its own class's loader so that
     * readParcelable can find that class's CREATOR.
     */
    private PaySignResult(Parcel in) {
        signResultCode = in.readString();
        signDesc = in.readString();
        vefyType = in.readString();
        appContractNo = in.readString();
        directParam = in.readParcelable(DirectParam.class.getClassLoader());
        mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public String getAppContractNo() {
        return appContractNo;
    }

    public String getSignResultCode() {
        return signResultCode;
    }

    public String getVefyType() {
        return vefyType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor relies on. A new field must be
        // added at the same position in both places. writeParcelable also records null, so a
        // missing directParam or header comes back as null.
        dest.writeString(signResultCode);
        dest.writeString(signDesc);
        dest.writeString(vefyType);
        dest.writeString(appContractNo);
        dest.writeParcelable(directParam, 0);
        dest.writeParcelable(mHeadInfo, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unmarshal the class. createFromParcel
     * delegates to the private constructor, and newArray supports typed arrays of this class.
     */
    public static final Parcelable.Creator<PaySignResult> CREATOR = new Parcelable.Creator<PaySignResult>() {
        @Override
        public PaySignResult createFromParcel(Parcel in) {
            return new PaySignResult(in);
        }
        @Override
        public PaySignResult[] newArray(int size) {
            return new PaySignResult[size];
        }
    };

    @Override
    public String toString() {
        // Only the four string fields appear in the output; directParam and the header are left
        // out of logs.
        return "PaySignResult{" +
              ", signResultCode='" + signResultCode + '\'' +
              ", signDesc='" + signDesc + '\'' +
              ", vefyType='" + vefyType + '\'' +
              ", appContractNo='" + appContractNo + '\'' +
              '}';
    }

    public DirectParam getDirectParam() {
        return directParam;
    }

    /**
     * Redirect data for the payment step; according to the field comment above, it is filled when
     * signResultCode is 1. Its constructor is protected, so outside code gets instances from
     * CREATOR.
     */
    public static class DirectParam   implements Parcelable{
        /**
         * 订单申请地址
         */
        private String supportHref;
        /**
         * 请求银行地址及参数
         */
        private String directUrl;
        /**
         * 密文参数
         */
        private String encryptParams;
        /**
         * 支付结果回调url
         */
        private String callbackUrl;
        /**
         * 汇付天下申购订单号
         */
        private String applyDealNo;
        /**
         * 字符集
         */
        private String acceptcharset;

        /**
         * Reads the six strings in exactly the order that writeToParcel below writes them.
         */
        protected DirectParam(Parcel in) {
            supportHref = in.readString();
            directUrl = in.readString();
            encryptParams = in.readString();
            callbackUrl = in.readString();
            applyDealNo = in.readString();
            acceptcharset = in.readString();
        }

        public String getSupportHref() {
            return supportHref;
        }

        public String getDirectUrl() {
            return directUrl;
        }

        public String getEncryptParams() {
            return encryptParams;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getApplyDealNo() {
            return applyDealNo;
        }

        public String getAcceptcharset() {
            return acceptcharset;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The protected constructor depends on this order: supportHref, directUrl,
            // encryptParams, callbackUrl, applyDealNo, acceptcharset. writeString and readString
            // keep null values as null.
            dest.writeString(supportHref);
            dest.writeString(directUrl);
            dest.writeString(encryptParams);
            dest.writeString(callbackUrl);
            dest.writeString(applyDealNo);
            dest.writeString(acceptcharset);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Parcelable.Creator<DirectParam> CREATOR = new Parcelable.Creator<DirectParam>() {
            @Override
            public DirectParam createFromParcel(Parcel in) {
                return new DirectParam(in);
            }
            @Override
            public DirectParam[] newArray(int size) {
                return new DirectParam[size];
            }
        };
    }
}
