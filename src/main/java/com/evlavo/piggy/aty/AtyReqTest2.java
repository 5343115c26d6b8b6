/*
 * Middle test screen, using the shared test layout and the title "页面2". A button click starts
 * AtyReqTest3 for result code 1, and returned results are logged by request code.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;

import evlavo.android.piggy.R;

public class AtyReqTest2 extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(ActivityGuard.getInstance().onActivityCreated(this,savedInstanceState)){
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test1);
        getSupportActionBar().setTitle("页面2");

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        // Logs the request code before handing over to the base class, and only for results the
        // dispatcher did not take.
        log(TAG, ""+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onXmlBtClick(View v) {
        super.onXmlBtClick(v);
        // Request code 1 is reused, so results from AtyReqTest3 arrive here with code 1.
        Intent i= new Intent(this,AtyReqTest3.class);
        startActivityForResult(i,1);


    }

    @Override protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
