/*
 * Base activity that records a page view with AnalyticsHelper each time an AtyBankOcrScan screen
 * resumes.
 */
package com.evlavo.fund.base.aty;

import com.evlavo.bankocr.AtyBankOcrScan;
import com.evlavo.piggy.help.AnalyticsHelper;

public abstract class AbsAty extends com.evlavo.lib.aty.AbsAty {

    @Override
    protected void onResume() {
        super.onResume();
        if(this instanceof AtyBankOcrScan){
            AnalyticsHelper.trackPage(this,"AtyBankOcrScan");
        }
    }
}
