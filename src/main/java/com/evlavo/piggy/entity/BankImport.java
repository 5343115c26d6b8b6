/*
 * Gson model for bank-card import settings; isSwitchOpen is true only when the "isopen" value
 * equals "1".
 */
package com.evlavo.piggy.entity;

import com.google.gson.annotations.SerializedName;
import com.evlavo.lib.utils.StrUtils;

/**
 * 银行卡导入配置数据模型
 */
public class BankImport {
    @SerializedName("isopen")
    public String open;
    public String url;

    public boolean isSwitchOpen() {
        return StrUtils.equals("1", open);
    }
}
