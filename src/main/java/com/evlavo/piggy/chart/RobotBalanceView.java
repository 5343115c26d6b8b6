/*
 * Shows an evaluation score panel made of a title text, a detail text and an arc progress bar, all
 * looked up after inflation. setBalanceDetail stores the given data and redraws. Only the
 * DeflectInfo feeds the views: empty strings are shown as "--", and the score is parsed as an
 * integer, or the bar is marked empty when the score is missing or can't be parsed.
 */
package com.evlavo.piggy.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.DeflectInfo;
import com.evlavo.datalib.entity.RatioPropertyItemInfo;
import com.evlavo.lib.utils.StrUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ColorArcProgressBar;

/**
 * 宝多综合评测评分图形布局。
 */
public class RobotBalanceView extends LinearLayout {
    private Context context;
    private TextView balanceDetailView;
    private TextView healthStatusView;
    private ColorArcProgressBar balancePanel;
    private RatioPropertyItemInfo ratioInfo;
    private DeflectInfo deflectInfo;

    public RobotBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so they are looked up here and not
        // in the constructor.
        initViews();
    }

    private void initViews() {
        findViews();
        // Called with nulls, updateViews changes nothing, so the inflated defaults stay until real
        // data arrives.
        setBalanceDetail(null, null);
    }

    private void findViews() {
        balanceDetailView = (TextView) findViewById(R.id.tvBalanceDetail);
        healthStatusView = (TextView) findViewById(R.id.tvHealthStatus);
        balancePanel = (ColorArcProgressBar) findViewById(R.id.hb_balance_panel);
    }

    public void setBalanceDetailClick(View.OnClickListener listener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (listener != null) {
            balanceDetailView.setOnClickListener(listener);
        }
    }

    /**
     * 刷新评分结果
     */
    public void setBalanceDetail(DeflectInfo deflectInfo, RatioPropertyItemInfo ratioInfo) {
        this.deflectInfo = deflectInfo;
        this.ratioInfo = ratioInfo;
        updateViews();
    }

    private void updateViews() {
        // With a null deflectInfo the views keep whatever they last showed.
        if (deflectInfo != null) {
            balanceDetailView.setText(StrUtils.isEmpty(deflectInfo.getBalanceTitle()) ? "--" : deflectInfo.getBalanceTitle());
            healthStatusView.setText(StrUtils.isEmpty(deflectInfo.getBalanceDetail()) ? "--" : deflectInfo.getBalanceDetail());
            if (!StrUtils.isEmpty(deflectInfo.getScore())) {
                try {
                    balancePanel.setScorceEmpty(false);
                    // For example, "85" sets the bar to 85, while "8.5" throws
                    // NumberFormatException and the catch switches the bar to its empty state.
                    balancePanel.setCurrentValues(Integer.parseInt(deflectInfo.getScore()));
                } catch (Exception e) {
                    balancePanel.setScorceEmpty(true);
                }
            } else {
                balancePanel.setScorceEmpty(true);
            }
        }
    }
}
