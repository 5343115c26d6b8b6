/*
 * Callback that receives a single CustCard value from its caller.
 */
package com.evlavo.callback;

import com.evlavo.datalib.entity.CustCard;

public interface CustCardCallback{

    void onCustCard(CustCard custCard);

}
