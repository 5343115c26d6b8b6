/*
 * A view holder for the home risk tips row that only wraps its container view.
 */
package com.evlavo.piggy.home.risk;

import android.view.View;

import com.evlavo.piggy.account.idcardscan.biz.compatible.AbsRecyHolder;

public class RiskTipsHolder extends AbsRecyHolder {
    public RiskTipsHolder(View containerView) {
        super(containerView);
    }
}
