/*
 * Activity that opens one of three plan pages depending on the launch extras. Creation is first
 * offered to ActivityGuard and results first to ResultDispatcher; onDestroy clears this activity
 * from both before the base teardown.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragFinancialPlanGuide;
import com.evlavo.piggy.frag.FragPlanList;
import com.evlavo.piggy.frag.FragPlanSetting;

public class AtyFinancialPlan extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A true return means ActivityGuard took over this creation, so only super.onCreate runs
        // and no page is pushed.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // On a restore the fragment manager brings back the pages, so no fragment is pushed.
        if (savedInstanceState != null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            pushFragment(FragPlanList.class.getName(), null);
        } else {
            // IT_TYPE "1" opens FragFinancialPlanGuide and "2" opens FragPlanSetting; any other or
            // missing value opens FragPlanList, as absent extras do. Every page gets null
            // arguments, so the launch extras are not passed on.
            String type = bundle.getString("IT_TYPE");
            if (StrUtils.equals("1", type)) {
                pushFragment(FragFinancialPlanGuide.class.getName(), null);
            } else if (StrUtils.equals("2", type)) {
                pushFragment(FragPlanSetting.class.getName(), null);
            } else pushFragment(FragPlanList.class.getName(), null);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
