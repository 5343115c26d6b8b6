/*
 * An AbsBody subclass with the customer's name, ID number, ID expiry time and two string flags,
 * isTestExpire and identityUpload. The flags are raw strings, so callers compare their values
 * themselves rather than reading a boolean.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 客户身份资料：姓名、证件与有效期、是否已上传证件
 */
public class PiggyProperty extends AbsBody {
    private String custName;
    private String idNo;
    private String idExpireTime;
    private String isTestExpire;
    private String identityUpload;

    public PiggyProperty() {
    }

    public PiggyProperty(HeaderInfo headInfo) {
        super(headInfo);
    }

    public String getCustName() {
        return custName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdExpireTime() {
        return idExpireTime;
    }

    public String getIsTestExpire() {
        return isTestExpire;
    }

    public String getIdentityUpload() {
        return identityUpload;
    }

}
