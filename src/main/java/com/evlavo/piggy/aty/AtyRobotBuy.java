/*
 * Hosts FragRobotAgreement: on a fresh launch, with no saved state, it starts that fragment with
 * the launching intent's extras passed through unchanged.
 */
package com.evlavo.piggy.aty;

import android.os.Bundle;

import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragRobotAgreement;

/**
 * 投顾 服务
 *
 */

public class AtyRobotBuy extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startFragment(FragRobotAgreement.class.getName(), getIntent().getExtras());
        }
    }
}
