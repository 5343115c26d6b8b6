/*
 * Account-cancellation notice screen that shows three consequence tips and a customer-service
 * number, then decides how a removal request goes ahead. A user whose account status is opened
 * gets only a notice dialog asking them to call customer service. Other users get a confirmation
 * dialog, whose index-3 choice sends the cancel request through an activity-scoped ClearViewModel.
 * A reply with state "1" finishes the host activity with RESULT_OK; other replies show a message
 * or go to the shared error handler. The imported R belongs to the gesture module, so this
 * screen's layout, ids, menu and tip icon use the fully qualified app R.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.dialog.ConfirmDialog;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.gesture.R;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StatusBarUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.RemoveAccountResult;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.util.TempTools;

/**
 * 销户须知
 */
public class FragRemoveAccount extends AbsPiggyNetFrag {

    private final static int REQUEST_CONFIRM = 2;
    /**
     * Type given to every confirmation button. onConfirmDialogResult ignores clicks that carry any
     * other type.
     */
    private static final int CONFIRM_BUTTON_TYPE = 3;
    private ClearViewModel clearViewModel;

    @Override
    public void onResume() {
        // Re-applied on each resume: light status-bar mode over the window background colour, with
        // the toolbar painted the same colour.
        super.onResume();
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarLightMode(getActivity(), ContextCompat.getColor(getActivity(), R.color.fd_window_bg),
                true);
        getPiggyActivity().getToolbar().setBackgroundResource(R.color.fd_window_bg);
    }


    @Override
    protected int getFragLayoutId() {
        return evlavo.android.piggy.R.layout.frag_remove_account;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle state) {
        // With no activity nothing is bound, including the removal button listener and
        // clearViewModel.
        if (getActivity() == null) return;
        TextView mTvAccount = contentView.findViewById(evlavo.android.piggy.R.id.tv_account_info_tips);
        TextView mTvCoupons = contentView.findViewById(evlavo.android.piggy.R.id.tv_coupons_info_tips);
        TextView mTvEvlavo = contentView.findViewById(evlavo.android.piggy.R.id.tv_evlavo_info_tips);

        setTipText(mTvAccount, "账户相关信息：注销后您将无法登录本账户，相关账户信息将无法查看。");
        setTipText(mTvCoupons, "优惠券等权益：您的好豆、优惠券、商学院课程等权益将不再有效。");
        setTipText(mTvEvlavo, "好买特色服务：包括资讯推送、资产分析、产品推荐、会员特权等服务将不再享有。");

        // Scoped to the activity rather than to this fragment.
        clearViewModel = ViewModelUtils.getViewModel(getActivity(), ClearViewModel.class);
        contentView.findViewById(evlavo.android.piggy.R.id.btn_remove_account).setOnClickListener(v -> onRemoveClicked(v));

        ((TextView) contentView.findViewById(evlavo.android.piggy.R.id.tv_tips_bottom)).setText("* 已开通公募交易账户的用户，销户须履行身份验证程序，请联系客服进行销户 " + getServicePhoneText());
    }

    private void onRemoveClicked(View v) {
        // Users with an opened account are never shown the confirmation dialog, so no cancel
        // request can start from this path.
        if (AccountStatus.isStateOpened()) {
            // 已开通公募交易账户
            showRemoveNotice();
            return;
        }

        showConfirmDialog();
    }

    private void observeRemoveResult(ClearViewModel clearViewModel) {
        // Sends the cancel request for the current customer number and routes its result to
        // handleRemoveResult.
        clearViewModel.observeLater(TmsApi.cancelLoginMobile(UserHelper.getCustNo())).observe(this::handleRemoveResult);
    }

    private void handleRemoveResult(ReqResult result) {
        if (result == null) {
            return;
        }
        // Removal counts only for a successful reply whose data is a RemoveAccountResult with
        // state "1". A success with any other state pops a failure message, and a failure that
        // carries an error goes to the trade error handler.
        if (result.isSuccess() && result.mData instanceof RemoveAccountResult) {
            if (StrUtils.equals("1", ((RemoveAccountResult) result.mData).state)) {
                finishAfterRemoval();
            } else {
                LogUtils.pop("销户失败，请联系客服");
                LogUtils.d("RemoveAccount", "remove account failed");
            }
        } else if (result.mErr != null) {
            HandleErrorMgr.handTradeErr(result.mErr, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(evlavo.android.piggy.R.menu.menu_remove_account_dialog, menu);
        // The menu item uses a custom action view, so the click listener is set on that view
        // instead of going through onOptionsItemSelected.
        menu.findItem(evlavo.android.piggy.R.id.action_dialog)
                .getActionView()
                .setOnClickListener(this::onServiceActionClick);
    }

    private void onServiceActionClick(View view) {
        dialPhone();
    }

    /**
     * 设置提示文案
     */
    private void setTipText(TextView textView, String text){
        if (StrUtils.isEmpty(text)){
            return;
        }
        // The leading "@ " is a placeholder: addImg(0, 1) puts the 13dp square icon over its first
        // character.
        Drawable drawable = ContextCompat.getDrawable(getContext(), evlavo.android.piggy.R.drawable.ic_iconinfo);
        if (drawable != null){
            drawable.setBounds(0, 0, DensityUtils.dp2px(13.0F), DensityUtils.dp2px(13.0F));
        }
        textView.setText(new SpanBuilder("@ " + text)
                .addImg(0, 1, drawable));
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    private void finishAfterRemoval() {

        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        LogUtils.d("RemoveAccount", "remove account success");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }


    @Override
    public String getFragTitle() {
        return "注销须知";
    }

    private void dialPhone() {

        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TempTools.getServerCxgPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 显示销户须知弹窗
     */
    private void showRemoveNotice(){

        DialogManager dialogManager = new DialogManager();
        // A single-button notice; the other button labels are empty.
        dialogManager.showDialog(getContext(),
                new DialogManager.Builder("我知道了", "","", "","您当前已开通公募交易账户，为确保您的账户安全，销户须进行身份验证，请拨打客服电话 " + getServicePhoneText())
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                ,REQUEST_CONFIRM);
    }

    /**
     * 显示再次确认弹窗
     */
    private void showConfirmDialog(){

        DialogManager.DialogClickListener dialogClickListener = this::onConfirmDialogResult;

        RemoveConfirmDialog dialog = new RemoveConfirmDialog(getContext());
        dialog.setMessage("请您再次确认是否销户，\n确认后将立即生效");
        dialog.setNegativeButton("再想想", CONFIRM_BUTTON_TYPE, dialogClickListener);
        dialog.setNeutralButton("", CONFIRM_BUTTON_TYPE, dialogClickListener);
        dialog.setPositiveButton("确认销户", CONFIRM_BUTTON_TYPE, dialogClickListener);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void onConfirmDialogResult(int type, int index) {
        if (type != CONFIRM_BUTTON_TYPE) {
            return;
        }
        // Only index 3 starts the cancel request; other indices do nothing here.
        if (index == 3) {
            observeRemoveResult(clearViewModel);
        }
    }

    public static class RemoveConfirmDialog extends ConfirmDialog {

        public RemoveConfirmDialog(Context paramContext) {
            super(paramContext);

        }


        @Override
        protected void initViews() {
            super.initViews();
            // The negative button gets the sure selector with white text, and the positive button
            // gets the cancel selector with grey text.
            TextView negativeBtn = findViewById(R.id.negative);
            TextView positiveBtn = findViewById(R.id.positive);
            negativeBtn.setBackgroundResource(R.drawable.selector_round_2dp_sure);
            negativeBtn.setTextColor(Color.WHITE);

            positiveBtn.setBackgroundResource(R.drawable.selector_round_2dp_cancel);
            positiveBtn.setTextColor(0xFF4B4E61);
        }
    }

    private static String getServicePhoneText(){
        String phoneCall = TempTools.getServerCxgPhone();
        // Formatting runs only on API 21 and up, where formatNumber(String, String) exists; below
        // that the raw number is returned. If formatting returns null, replace throws, and the
        // catch keeps the raw number.
        if (Build.VERSION.SDK_INT >= 21){
            try{
                phoneCall = PhoneNumberUtils.formatNumber(phoneCall, "CN").replace(" ", "-");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  phoneCall;
    }
}
