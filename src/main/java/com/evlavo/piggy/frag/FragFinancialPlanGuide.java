/*
 * Guide screen that marks itself as seen in app preferences as soon as its views are set up, and
 * whose action button opens the plan-setting fragment inside AtyFrag for a result. When that
 * screen returns RESULT_OK, the plan-list fragment opens in a new AtyFrag and the hosting activity
 * finishes, leaving the guide behind. Network replies are not handled.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class FragFinancialPlanGuide extends AbsPiggyNetFrag {

    private static final int REQUEST_PLAN_SETTING = 5;

    /**
     * Writes the flag with commit, so the guide counts as shown even if the user leaves without
     * acting.
     */
    @Override
    protected void stepAllViews(View root, Bundle savedInst) {
        // 标记已显示过引导界面
        GlobalApp.getApp().getsF().edit().putBoolean("SF_First_SHOW_PLAN_GUIDE", true).commit();
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch(v.getId()){
            case R.id.btn_action:
                openPlanSetting();
                break;
        }
        return super.onXmlBtClick(v);
    }

    private void openPlanSetting() {
        Bundle args = new Bundle();
        args.putString("IT_FRAG_NAME", FragPlanSetting.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, args, true, REQUEST_PLAN_SETTING, null);
    }

    private void openPlanList() {
        Bundle args = new Bundle();
        args.putString("IT_FRAG_NAME", FragPlanList.class.getName());
        // Started without a result (flag false, code -1) because the guide's activity finishes
        // right afterwards.
        IntentLauncher.launchFromFragment(this, AtyFrag.class, args, false, -1, null);
        getPiggyActivity().finish();
    }

    @Override
    public void onActivityResult(final int rc, int resultCode, Intent data) {
        super.onActivityResult(rc, resultCode, data);
        // Only a successful return from plan setting moves on; any other result leaves the guide
        // on screen.
        if(rc == REQUEST_PLAN_SETTING && resultCode == Activity.RESULT_OK){
            openPlanList();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_guide_new;
    }

    @Override
    public String getFragTitle() {
        return "存工资";
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {

    }
}
