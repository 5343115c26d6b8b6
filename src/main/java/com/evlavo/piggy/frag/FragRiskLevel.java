/*
 * Shows the logged-in user's risk level from cached user info. It renders the level as a needle
 * rotated on a gauge, as a colored level name, and as lists of products the user may or may not
 * buy. The re-evaluate button opens the KYC questionnaire with request code 3. A result of 10
 * refreshes the view and sets hasReevaluated. Once that flag is set, a back press closes the
 * screen with result 10 and consumes the key.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

public class FragRiskLevel extends AbsPiggyNetFrag {
    @Viewject(viewId = R.id.tv_risk_level)
    private TextView riskLevelText;

    @Viewject(viewId = R.id.tv_upgrade_profession)
    private TextView upgradeProfessionText;

    @Viewject(viewId = R.id.iv_risk_needle)
    private ImageView riskNeedle;

    @Viewject(viewId = R.id.tv_buy_product)
    private TextView buyProductText;

    @Viewject(viewId = R.id.tv_nobuy_product)
    private TextView noBuyProductText;

    @Viewject(viewId = R.id.rl_nobuy_product)
    private RelativeLayout noBuyProductLayout;
    /**
     * Stays false until a re-evaluation returns result 10; onKeyBack reads it to decide whether to
     * report back.
     */
    private boolean hasReevaluated = false;

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        // Views are injected before the first refresh because onRefreshData writes to the injected
        // fields.
        ViewInjector.injectFragment(this, root);
        onRefreshData(true);
    }

    @Override
    public String getFragTitle() {
        return "风险等级";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_risk_level;
    }


    @Override
    public void onRefreshData(boolean curStatus) {
        super.onRefreshData(curStatus);
        String riskLevel = "";
        // When no user is logged in, nothing is updated and the views keep their layout defaults.
        if (UserHelper.isLoggedIn()) {
            UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
            if (userInfoNew != null) {
                riskLevel = userInfoNew.riskLevel;
            }
            // A missing user or an empty level is treated as "0", which is also the only level
            // that shows the cannot-buy section.
            if (StrUtils.isEmpty(riskLevel)) riskLevel = "0";
            if ("0".equals(riskLevel)) {
                noBuyProductLayout.setVisibility(View.VISIBLE);
            } else {
                noBuyProductLayout.setVisibility(View.GONE);
            }
            String buyProduct = "";
            float angle = 0f;
            // The needle angle follows 15 + 30 × level, so level 3 gives 105 degrees. A value
            // outside "0" to "5" leaves the angle at 0 and the product text empty.
            switch (riskLevel) {
                case "0":
                    angle = 15f;
                    noBuyProductText.setText("股票型基金、混合型基金、债券型基金、其他类型基金");
                    Color.parseColor("#24485F");
                    buyProduct = "活期、活期+、定期产品、货币型基金、理财型基金";
                    break;
                case "1":
                    angle = 45f;
                    riskLevelText.setTextColor(Color.parseColor("#426880"));
                    buyProduct = "货币型基金、理财型基金、定期产品等";
                    break;
                case "2":
                    angle = 75f;
                    riskLevelText.setTextColor(Color.parseColor("#667E8E"));
                    buyProduct = "混合型基金、债券型基金、货币型基金、定期产品等";
                    break;
                case "3":
                    angle = 105f;
                    riskLevelText.setTextColor(Color.parseColor("#FCB701"));
                    buyProduct = "混合型基金、债券型基金、货币型基金、定期产品等";
                    break;
                case "4":
                    angle = 135f;
                    riskLevelText.setTextColor(Color.parseColor("#FA8926"));
                    buyProduct = "混合型基金、债券型基金、货币型基金、定期产品等";
                    break;
                case "5":
                    angle = 165f;
                    riskLevelText.setTextColor(Color.parseColor("#D44230"));
                    buyProduct = "股票型基金、混合型基金、债券型基金、货币型基金、定期产品等";
                    break;
            }
            riskLevelText.setText(RiskLevelUtils.getRiskTypeName(riskLevel));
            // The pivot is the needle's right edge at half its height. The needle turns from 0 to
            // the angle over one second, and fillAfter keeps it at the final angle; each refresh
            // restarts the turn from 0.
            RotateAnimation rotateAnim = new RotateAnimation(0f, angle,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(1000);
            rotateAnim.setFillAfter(true);
            rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            riskNeedle.startAnimation(rotateAnim);
            buyProductText.setText(buyProduct);
        }

    }


    @Override
    public boolean onXmlBtClick(View v) {
        if (v.getId() == R.id.btn_reevaluation) {
            RiskLevelUtils.openKycRatioFrag(this, 3, "2");
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 combined with result code 10 counts as a completed re-evaluation.
        if (requestCode == 3 && resultCode == 10) {
            this.onRefreshData(false);
            hasReevaluated = true;
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    @Override
    public boolean onKeyBack(boolean manual) {
        // After a re-evaluation the key is consumed, and result 10 is passed to the caller so it
        // can react to the new level.
        if (hasReevaluated){
            finishWithResult(10, null);
            return true;
        } else {
            return super.onKeyBack(manual);
        }
    }
}
