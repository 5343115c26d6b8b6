/*
 * Entry screen for PIN actions whose only action opens the PIN change screen. Its actions layout
 * and change button are hidden unless the stored GUOM_SWITCH2 setting equals "1". When the setting
 * is absent, the default "0" hides them.
 */
package com.evlavo.piggy.frag.cert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * pin 码相关操作
 */

public class FragPinActions extends AbsPiggyNetFrag implements IReqNetFinished {

    Button changePinButton;
    LinearLayout actionsLayout;

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        changePinButton = (Button) root.findViewById(R.id.btnChangePin);
        actionsLayout = (LinearLayout) root.findViewById(R.id.lay_pin_actions);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        if (!StrUtils.equals("1", AppPiggy.getApp().getsF().getString("GUOM_SWITCH2", "0"))) {
            actionsLayout.setVisibility(View.GONE);
            changePinButton.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        if (v.getId() == R.id.btnChangePin) {
            openModifyPinCode();
        }
        return super.onXmlBtClick(v);
    }

    private void openModifyPinCode() {
        // Opens FragModifyPinCode with no arguments; the -1 is passed through to IntentLauncher as
        // given.
        IntentLauncher.startFragmentFromFragment(FragModifyPinCode.class, this, null, -1);
    }
    @Override
    public String getFragTitle() {
        return "PIN码";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_pin_actions;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }
}
