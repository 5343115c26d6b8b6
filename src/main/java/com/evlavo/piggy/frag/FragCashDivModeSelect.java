/*
 * Lets a logged-in user choose where cash proceeds are paid. Mode "0" is the bank row and "1" the
 * piggy row, matching the cached user field finaDirect. parseArgment marks the current choice from
 * the cache. A row tap sends the change to the server unless it matches the cached value. On
 * success, onReqNetFinished updates the cache, returns a label to the calling activity and
 * finishes it. mSelectedMode carries the choice from the tap to the response.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class FragCashDivModeSelect extends AbsPiggyFrag implements IReqNetFinished {


    @BindView(R.id.iv_slt_piggy)
    ImageView mIvSltPiggy;
    @BindView(R.id.iv_slt_bank)
    ImageView mIvSltBank;
    @BindView(R.id.tv_xieyi)
    TextView mTvXieyi;

    /**
     * Result extra holding the display label of the chosen mode, set only after a successful
     * change.
     */
    public static final String EXTRA_CASH_DIV_MODE="CASH_DIV_MODE";
    private static final int REQUEST_CODE_WEB = 1;
    /** 选中的值 */
    private String mSelectedMode;
    @Override
    protected int getFragLayoutId() {
        return R.layout.com_item_cash_div_slt;
    }

    @Override
    public String getFragTitle() {
        return "现金回款方式";
    }

    @Override
    protected void stepAllViews(final View root, final Bundle savedInstanceState) {
       // Both marks start hidden. parseArgment shows the one matching the cached mode, and leaves
       // both hidden without a logged-in user or cached info.
       mIvSltPiggy.setVisibility(View.INVISIBLE);
        mIvSltBank.setVisibility(View.INVISIBLE);
        SpannableStringBuilder sb = new SpannableStringBuilder(
                "1、分红、强制赎回、清盘所得资金将依据您的选择统一发放回款。了解详情");
        SpannableString blueSpan = new SpannableString("《默认回款方式设置服务协议》");
        // Tapping the span opens the service agreement page. The LinkMovementMethod set below is
        // needed for the span to receive taps.
        blueSpan.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View view) {
                openWebPage("默认回款方式设置服务协议", ParserUriZipResource.getUrlWithKey("FINADIRECT_XIEYI"
                ));
            }
        }), 0, blueSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(blueSpan);
        mTvXieyi.setText(sb);
        mTvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void openWebPage(String name,String url){
        Bundle b = new Bundle();
        b.putString("IT_NAME", name);
        b.putString("IT_URL", url);
        IntentLauncher.launchFromObject(this, AtyWebView.class, b, true, REQUEST_CODE_WEB, null);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        if (UserHelper.isLoggedIn() && PiggyDataCache.getInstance().getUserInfo() != null) {
            if (StrUtils.equals("1",  PiggyDataCache.getInstance().getUserInfo().finaDirect)) {
                mIvSltPiggy.setVisibility(View.VISIBLE);
                mIvSltBank.setVisibility(View.INVISIBLE);
            } else {
                mIvSltBank.setVisibility(View.VISIBLE);
                mIvSltPiggy.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // Any other view id leaves mSelectedMode as it was.
        switch (v.getId()) {
            case R.id.lay_slt_bank:
                mSelectedMode="0";
                break;
            case R.id.lay_slt_piggy:
                mSelectedMode="1";
                break;
        }

        if (PiggyDataCache.getInstance().getUserInfo() != null){
           String finaDirect= PiggyDataCache.getInstance().getUserInfo().finaDirect;
            // Picking the mode already in the cache returns true at once, with no request and no
            // loading dialog.
            if (mSelectedMode.equals(finaDirect)){
                return true;
            }
        }

        // The loading dialog shown here is dismissed in onReqNetFinished.
        showDefaultLoading();
        requestModifyMode(mSelectedMode);
        return super.onXmlBtClick(v);
    }

    /**发送请求更改回款方式*/
    private void requestModifyMode(String modeValue){
        String custNo = UserHelper.getCustNo();
        // No request is sent without a customer number. Handle type 1 is the value
        // onReqNetFinished checks.
        if (!StrUtils.isEmpty(custNo)) {
            TmsApi.modifyFinaDirect(custNo, modeValue, 1, this);
        }

    }
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> res) {
        int requestType = res.mReqOpt.getHandleType();
        // Only the modify request, handle type 1, is handled here.
        if (1==requestType){
            dismissLoadingDialog();
            if (res.isSuccess()){
                pop("修改成功",false);
                Intent intent=new Intent();
                // Mode "1" returns the piggy label and any other mode the bank label.
                if (StrUtils.equals(mSelectedMode,"1")){
                    intent.putExtra(EXTRA_CASH_DIV_MODE,"发放到储蓄罐");
                }else {
                    intent.putExtra(EXTRA_CASH_DIV_MODE,"发放到银行卡");
                }
                // Updating the cache makes a later tap on the same row count as unchanged.
                if (PiggyDataCache.getInstance().getUserInfo()!=null){
                    PiggyDataCache.getInstance().getUserInfo().finaDirect=mSelectedMode;
                }
                if (getActivity()!=null) {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }else {
                // On failure the cache and the selection marks stay as they were, and the error
                // goes to the shared trade error handler.
                pop("修改失败",false);
                HandleErrorMgr.handTradeErr(res.mErr, true);
            }
        }
    }

}
