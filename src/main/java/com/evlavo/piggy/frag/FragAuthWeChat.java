/*
 * Shows a verification page whose back row and back-key handling depend on an integer type read
 * from the arguments. parseArgment stores IT_TYPE in type, and that value decides whether layBack
 * is visible and whether onKeyBack asks before leaving. The main button copies a fixed account
 * string and opens an external app through MarketUtils, while the other button goes through the
 * activity's back handling.
 */
package com.evlavo.piggy.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.AcctIdentifyStatus.DialogType;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

public class FragAuthWeChat extends AbsPiggyNetFrag {

    private View layBack;
    /**
     * Read from IT_TYPE; it stays 0 when no bundle is given, so that case behaves like any value
     * other than 1.
     */
    private int type;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        layBack = (ViewGroup) view.findViewById(R.id.lay_back);
    }

    @Override
    protected DialogType getMenuType() {
        return DialogType.MENU_DIALOG;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        if (bundle != null) {
            type = bundle.getInt("IT_TYPE");
        }
        // Only type 1 shows the back row; for example, 0 or 2 hides it.
        if (type == 1){
            layBack.setVisibility(View.VISIBLE);
        }else {
            layBack.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            case R.id.bt_wechat: {
                // Both buttons need an attached activity; when detached, a click does nothing
                // beyond the super call.
                if (getActivity() != null) {
                    SysUtils.copyText(getActivity().getApplicationContext(), "sample_wx_account");
                    MarketUtils.openApp("com.tencent.mm", getActivity(), false, TempTools.getFundPkgName(), "evlavo.android.palmfund");
                }
            }
            break;
            case R.id.ibt_wechat: {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
            break;
        }
        return super.onXmlBtClick(view);
    }

    @Override
    public boolean onKeyBack(boolean isBar) {

        // For any type other than 1 the back key is consumed and a confirm dialog appears. Only
        // its skip button finishes the page, because the cancel button has a null listener.
        if (type != 1) {
            showConfirmDialog("暂不验证", "跳过后，您可以在<我的银行卡>中继续完成验证。", "取消", "暂不验证", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logAndDismiss(null);
                }
            });
        }else {
            return super.onKeyBack(isBar);
        }
        return true;
    }

    /**
     * Pops msg only when it is non-empty, then finishes with result flag true; the dialog passes
     * null, so nothing is popped.
     */
    private void logAndDismiss(String msg) {
        if (!StrUtils.isEmpty(msg)) {
            LogUtils.pop(msg);
        }
        setResultAndFinish(true, null);
    }

    @Override
    public String getFragTitle() {
        return "微信验证";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_auth_wechat;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
