/*
 * Hosts FragTransPayDlg as an added fragment that slides up in and down out, inside a layout with
 * no action bar. The shared-preferences flag SF_TransPay_HAVE_ADD is set to false both on create
 * and on destroy. When a back press leaves no current fragment, the activity closes through
 * IntentLauncher.finishCancel.
 */
package com.evlavo.piggy.aty.launcherlabel;

import android.os.Bundle;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.entity.FragOpt;
import com.evlavo.piggy.frag.label.FragTransPayDlg;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * 交易，比较滑出效果,当BackHandle没有提供,返回上一级或退出
 *
 */
public class AtyTransPayDlg extends AbsPiggyAty {

    @Override
    protected int getLayoutId() {
        return R.layout.pay_layout_hide_actionbar;
    }

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        // 重置选择银行卡页面
        GlobalApp.getApp().getsF().edit().putBoolean("SF_TransPay_HAVE_ADD", false).commit();
        if (sis == null) {
            addTransPayFragment(getIntent().getExtras());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    private void addTransPayFragment(Bundle param) {
        FragOpt opt = new FragOpt(param, FragTransPayDlg.class.getName()).setAnim(true).setAdd(true)
                .setFragAnim(
                        new int[] { R.anim.frag_up_in, R.anim.frag_up_out,
                                R.anim.frag_down_in, R.anim.frag_down_out});
        startFragmentWithOpt(opt);
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a null current fragment means nothing is left to show,
        // so the activity is closed with IntentLauncher.finishCancel and no data instead of
        // staying on an empty layout.
        if (getCurrentFragment() == null) {
            IntentLauncher.finishCancel(this, null);
        }
    }

	@Override
	protected void onDestroy() {
		// Clearing the flag again here means the stored value is false once this screen is gone,
		// whatever the fragment set while it ran.
		super.onDestroy();
		 // 重置选择银行卡页面
	        GlobalApp.getApp().getsF().edit().putBoolean("SF_TransPay_HAVE_ADD", false).commit();
	}

	 
}
