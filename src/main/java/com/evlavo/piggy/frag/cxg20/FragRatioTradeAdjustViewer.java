/*
 * Runs a chain of requests keyed by handle type. First the holdings are requested. The first held
 * product then triggers two config queries at once: REQ_ORIGIN for that product and REQ_TARGET
 * with no product code. Each config reply is prepared by RatioInfoHelper and drawn as a color bar
 * and a fund list. origin and target are shared state: loading ends, and the submit button can
 * enable, only after both have arrived, in either order. Submitting opens a password-only
 * PayDialog and sends REQ_ADJUST, whose reply opens FragRatioTradeAdjustResult.
 */
package com.evlavo.piggy.frag.cxg20;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RatioTradeAdjustmentResult;
import com.evlavo.datalib.entity.RobotUserRatio;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adapter.FundConfigAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.databinding.FragRatioTradeAdjustViewerBinding;
import com.evlavo.hbpay.PayDialog;

/**
 * 组合调整：左边是持有组合当前的配置，右边是调整后的配置；勾选三项协议后输入交易密码提交，成功后进入调整结果页
 */
public class FragRatioTradeAdjustViewer extends AbsPiggyNetFrag {

    /**
     * Each request carries one of these handle types, and onReqNetFinished reads it back to route
     * the reply.
     */
    private static final int REQ_HOLD = 1;
    private static final int REQ_ORIGIN = 2;
    private static final int REQ_TARGET = 3;
    private static final int REQ_ADJUST = 4;

    private FragRatioTradeAdjustViewerBinding binding;
    /**
     * The first product in the holdings reply; its code and protocol number go into the adjustment
     * request.
     */
    private RobotUserRatioProduct holding;
    private RatioConfigItemInfo origin;
    private RatioConfigItemInfo target;
    /**
     * Kept so the dialog can be closed when the adjustment reply arrives, whether it succeeded or
     * failed.
     */
    private PayDialog payDialog;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_ratio_trade_adjust_viewer;
    }

    @Override
    public String getFragTitle() {
        return "组合调整";
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        binding = FragRatioTradeAdjustViewerBinding.bind(root);
        // One listener serves all three boxes, so any change checks the submit button again.
        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> updateSubmit();
        binding.cbProtocol.setOnCheckedChangeListener(listener);
        binding.cbReminderLetter.setOnCheckedChangeListener(listener);
        binding.cbRisk.setOnCheckedChangeListener(listener);
        binding.submitBtn.setOnClickListener(v -> showPayDialog());
        // Runs once at setup; origin and target are still null, so the button starts disabled.
        updateSubmit();
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        showLoading();
        // Loading stays on through the holdings reply and both config replies, and ends when the
        // chain finishes or fails.
        TmsApi.queryUserRatio(UserHelper.getCustNo(), REQ_HOLD, this);
    }

    private void updateSubmit() {
        // origin is only set after holding, so an enabled button also means holding and target are
        // present for submit.
        binding.submitBtn.setEnabled(origin != null && target != null && binding.cbProtocol.isChecked()
                && binding.cbReminderLetter.isChecked() && binding.cbRisk.isChecked());
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // A reply after the fragment has left its activity is dropped before any view is touched.
        if (getActivity() == null) {
            return;
        }
        int type = result.mReqOpt.getHandleType();
        // Any failed or empty reply ends loading. With no error object, the toast falls back to
        // the no-portfolio text.
        if (!result.isSuccess() || result.mData == null) {
            hideLoading();
            // Only the adjustment request has a password dialog open that needs closing.
            if (type == REQ_ADJUST && payDialog != null) {
                payDialog.dismiss();
            }
            showToast(result.mErr == null ? "暂无组合可调整" : result.mErr.getMessage());
            return;
        }
        if (type == REQ_HOLD) {
            RobotUserRatio ratio = (RobotUserRatio) result.mData;
            // With no holdings the chain stops here: no config is requested, and submit stays
            // disabled.
            if (ratio.getProductList() == null || ratio.getProductList().isEmpty()) {
                hideLoading();
                showToast("暂无组合可调整");
                return;
            }
            // Only the first held product is adjusted.
            holding = ratio.getProductList().get(0);
            // 当前持有的组合配置，与该风险等级下推荐的组合配置
            PiggyRequester.queryRatioConfig(null, holding.getProductCode(), "3", REQ_ORIGIN, this);
            // Sent without waiting for the first query, so the two replies may arrive in either
            // order; the null checks below handle that.
            PiggyRequester.queryRatioConfig(null, null, "3", REQ_TARGET, this);
        } else if (type == REQ_ORIGIN || type == REQ_TARGET) {
            RatioConfigItemInfo info = (RatioConfigItemInfo) result.mData;
            // Fills in each fund's percent and color, which showConfig then draws.
            RatioInfoHelper.prepare(info);
            if (type == REQ_ORIGIN) {
                origin = info;
                showConfig(info, binding.lccOrigin, binding.lvOrigin);
            } else {
                target = info;
                showConfig(info, binding.lccTarget, binding.lvTarget);
                // A null or empty strategy clears the text instead of leaving an old value in
                // place.
                binding.tvGoldRatio.setText(StrUtils.isEmpty(info.getStrategy()) ? "" : info.getStrategy());
            }
            // Whichever config reply arrives second ends loading and names the target product.
            if (origin != null && target != null) {
                hideLoading();
                binding.tvAdjustRatioResult.setText("调整后的组合：" + target.getProductCode());
            }
            // Checked on every config reply, so the button enables as soon as the second one lands
            // and the boxes are ticked.
            updateSubmit();
        } else if (type == REQ_ADJUST) {
            hideLoading();
            if (payDialog != null) {
                payDialog.dismiss();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("IT_ENTITY", (RatioTradeAdjustmentResult) result.mData);
            bundle.putString("IT_FRAG_NAME", FragRatioTradeAdjustResult.class.getName());
            IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
        }
    }

    private void showConfig(RatioConfigItemInfo info, evlavo.android.piggy.widget.LineColorChart chart,
                            android.widget.ListView list) {
        chart.setColorList(RatioInfoHelper.toSegments(info));
        // The list uses allFunds in the same order as the bar's segments, so each row lines up
        // with its color.
        list.setAdapter(new FundConfigAdapter(getActivity(), RatioInfoHelper.allFunds(info)));
    }

    private void showPayDialog() {
        PayDialog.Builder builder = new PayDialog.Builder(this);
        // The only callback needed is the password, which goes straight to submit.
        builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
                .setPwdListener((PayCallbacks.PwdListener) (String pwd, Object extraData, int type) -> submit(pwd))
                .build();
        payDialog = builder.show();
    }

    private void submit(String pwd) {
        showLoading();
        // The risk box's state is sent as "1" when checked and "0" when not.
        TmsApi.adjustRobotPortfolio(UserHelper.getCustNo(), pwd, holding.getProductCode(), holding.getProtocolNo(),
                target.getProductCode(), binding.cbRisk.isChecked() ? "1" : "0", REQ_ADJUST, this);
    }
}
