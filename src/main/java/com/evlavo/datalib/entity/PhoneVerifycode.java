package com.evlavo.datalib.entity;

import com.evlavo.piggy.account.bindphone.VeriCodeEntity;

/**
 * 发送验证码的返回（短信发送状态等），即 {@link VeriCodeEntity}
 */
public class PhoneVerifycode extends VeriCodeEntity {
}
