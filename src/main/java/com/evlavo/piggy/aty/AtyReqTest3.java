/*
 * Last test screen, using the shared test layout. Its button sends the user back to AtyReqTest1
 * with an IT_NAME extra and the clear-top flag, then finishes itself.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;

import evlavo.android.piggy.R;

public class AtyReqTest3 extends AbsPiggyAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(ActivityGuard.getInstance().onActivityCreated(this,savedInstanceState)){
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test1);
        getSupportActionBar().setTitle("页面3");

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike in AtyReqTest2, the request code is logged after the base class has handled the
        // result.
        log(TAG, ""+requestCode);
    }

    @Override
    public void onXmlBtClick(View v) {
        super.onXmlBtClick(v);
        Intent i= new Intent(this,AtyReqTest1.class);
        i.putExtra("IT_NAME","onXmlClick");
        // With FLAG_ACTIVITY_CLEAR_TOP, if AtyReqTest1 is already in the task, the activities
        // above it are closed. The chain 1, 2, 3 then unwinds back to 1.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }

    @Override protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
