/*
 * Shows the frag_bind_res layout under the title 验证成功 and does nothing with network results;
 * tapping submit_btn marks the hosting activity RESULT_OK and finishes it.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;

import evlavo.android.piggy.R;

public class FragBindFailCp extends AbsPiggyNetFrag {

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {

    }

    @Override
    public boolean onXmlBtClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            // The result is set before finish so the caller receives RESULT_OK; the base click
            // handling still runs afterwards.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        return super.onXmlBtClick(view);
    }

    @Override
    public String getFragTitle() {
        return "验证成功";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_bind_res;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
