/*
 * Holds a response header with two layers of result codes: a service-layer code and description
 * and a content-layer code and description, where "0000" means success at that layer. getErrCode
 * and getErrMsg pick the layer to report: the content layer when the service layer succeeded,
 * otherwise the service layer. The four code/description fields travel through Parcel in a fixed
 * order and through Java serialization, while extras is carried by neither.
 */
package com.evlavo.fund.net.entity.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/***
 * 报文包头 (包含错误码,错误描述)
 */
public class HeaderInfo implements Parcelable, Serializable  {

    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;

    /**
     * 服务返回情况,成功"0000",其它错误
     */
    public static final String RESPONSE_RES_SUCCESS = "0000";

    /**
     * 挤下线
     */
    public static final String RESPONSE_RES_FORCELOGIN = "B9000";

    /**
     * 用户session过期,需要重新登录
     */
    public static final String SECURITY_MSG_RELOGIN = "B006";

    /**
     * 安全校验
     */
    public static final String SECURITY_MSG_ERROR = "B003";
    //业务错误，组密不支持，需要做组密切换
    public static final String GM_SECURITY_MSG_ERROR = "B028";

    /**
     * 报文解密错误 加密数据为空
     */
    public static final String ENC_MSG_IS_EMPTY = "B1004";

    /**
     * 非法加密请求。
     */
    public static final String ENC_MSG_IS_NOT_ALLOWED = "B1005";

    /**
     * 报文解密错误 设备不支持
     */
    public static final String ENC_MSG_NO_SUPPORT = "B029";

    /**
     * 报文请求不合法, 客户端使用无效的security保护报文 用户不存在
     */
    public static final String SECURITY_MSG_LLLEGAL0 = "B9004";

    /**
     * 报文请求不合法, 无权限操作
     */
    public static final String SECURITY_MSG_LLLEGAL = "B9005";

    /**
     * 其它渠道已绑卡
     */
    public static final String RESPONSE_RES_BindCard_Other = "B9800";

    /**
     * 业务不存在或业务状态不对，需要激活业务
     */
    public static final String BUSSINESS_CODE_NEED_ACTIVE = "A006";

    /**
     * api报文解析失败
     */
    public static final String ENVELOPE_MSG_ERROR = "B901";
    public static final String RESPONSE_RES_Beyound = "1222";

    /**
     * 超过限额提醒
     */
    public static final String RESPONSE_RES_leater = "4007";

    /**
     * 安全密钥过期，需要更新
     */
    public static final String SECURITY_KEY_HAS_EXPIRED = "B004";

    /**
     * 服务层响应码, 0000.请求正常
     */
    private String responseCode;

    /**
     * 服务层响应描述
     */
    private String responseDesc;

    /**
     * 内容层响应码
     */
    private String contentCode;
    /**
     * 内容层响应描述
     */
    private String contentDesc;

    /** 附加数据,不参与序列化 */
    private transient Object extras = null;

    /**
     * Extras are transient and absent from writeToParcel, so they are lost on serialization and
     * parcelling.
     */
    public void setExtras(Object object) {
        this.extras = object;
    }

    public Object getExtras() {
        return this.extras;
    }

    /**
     * 服务请求是否正常
     */
    public boolean respondSuccess() {
        return RESPONSE_RES_SUCCESS.equals(responseCode);
    }

    /**
     * 报文处理结果是否成功
     */
    public boolean contentSuccess() {
        return RESPONSE_RES_SUCCESS.equals(contentCode);
    }

    /**
     * 返回错误描述
     */
    @Deprecated
    public String getErrDes() {
        // Returns null only when both layers report "0000"; otherwise the description of the first
        // failing layer.
        if (respondSuccess()) {
            if (contentSuccess()) {
                return null;
            } else {
                return contentDesc;
            }
        } else {
            return responseDesc;
        }
    }

    public String getResponseCode() {
        // Replaces a null code with "" in the field itself, so later toString and writeToParcel
        // output show "" instead of null.
        if(responseCode == null) {
            responseCode = "";
        }
        return this.responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public String getContentCode() {
        if(responseCode == null) {
            responseCode = "";
        }
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public HeaderInfo() {

    }

    public static final Creator<HeaderInfo> CREATOR = new Creator<HeaderInfo>() {
        @Override
        public HeaderInfo createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel writes: content code, content description,
            // response code, response description.
            HeaderInfo mHeadInfo = new HeaderInfo();

            mHeadInfo.setContentCode(source.readString());
            mHeadInfo.setContentDesc(source.readString());
            mHeadInfo.setResponseCode(source.readString());
            mHeadInfo.setResponseDesc(source.readString());

            return mHeadInfo;
        }

        @Override
        public HeaderInfo[] newArray(int size) {
            return new HeaderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentCode);
        dest.writeString(contentDesc);
        dest.writeString(responseCode);
        dest.writeString(responseDesc);
    }

    @Override
    public String toString() {
        return "HeaderInfo [responseCode=" + responseCode + ", responseDesc=" + responseDesc
                + ", contentCode=" + contentCode + ", contentDesc=" + contentDesc + ", extras="
                + extras + "]";
    }

    /**
     * 获取错误码
     */
    public String getErrCode() {
        // With responseCode "0000" the content code is reported even if it is also "0000"; any
        // other value, including null, reports responseCode.
        if (RESPONSE_RES_SUCCESS.equals(responseCode)) {
            return contentCode;
        }
        return responseCode;
    }

    /**
     * 返回错误描述
     */
    public String getErrMsg() {
        // Prefers the failing layer's description and falls back to the other layer's; for example
        // responseCode "0000" with an empty contentDesc and responseDesc "ok" returns "ok".
        String msg;
        // Calling getResponseCode turns a null code into "", which then takes the non-success
        // branch.
        if (RESPONSE_RES_SUCCESS.equals(getResponseCode())) {
            if (!TextUtils.isEmpty(getContentDesc())) {
                msg = getContentDesc();
            } else {
                msg = getResponseDesc();
            }
        } else {
            if (!TextUtils.isEmpty(getResponseDesc())) {
                msg = getResponseDesc();
            } else {
                msg = getContentDesc();
            }
        }

        // Guarantees a non-empty message even when both descriptions are empty or null.
        if (TextUtils.isEmpty(msg)) {
            msg = "服务器未知错误";
        }
        return msg;
    }
}
