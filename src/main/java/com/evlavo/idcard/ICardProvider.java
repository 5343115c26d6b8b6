/*
 * Declares an ARouter IProvider service that verifies a customer's ID card from hboneNo and name,
 * optionally with idNo. Results go to an IdCardVerifyCallback, alongside string keys for these
 * fields and expireTime.
 */
package com.evlavo.idcard;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.evlavo.idcard.callback.IdCardVerifyCallback;

public interface ICardProvider extends IProvider {

    String hboneNoKey = "hboneNo";
    String custNameKey = "custName";
    String idNoKey = "idNo";
    String expireTimeKey = "expireTime";

    void verifyCard(String hboneNo, String custName, final IdCardVerifyCallback resultCallback);

    void verifyCardWithExpire(String hboneNo, String custName, String idNo, IdCardVerifyCallback resultCallback);

}
