/*
 * Shows the user's risk-evaluation result as an icon and a label chosen from the riskLevel passed
 * under IT_NAME, and closes with result 10 whether the user taps submit or presses back.
 */
package com.evlavo.piggy.frag.kyc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.piggy.base.AbsPiggyFrag;

import evlavo.android.piggy.R;

public class FragKycRatioResult extends AbsPiggyFrag {
    private ImageView logoImage;
    private TextView descText;

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        descText = (TextView) rootView.findViewById(R.id.tv_des);
    }

    /**
     * parseArgment writes into the views found in stepAllViews, so those lookups must have run
     * first.
     */
    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        setTitle("评测结果");
        setActionBarHomeEnabled(false);
        setHomeUpEnabled(true);
        String riskLevel = bundle.getString("IT_NAME");
        int icon = getTypeIcon(riskLevel);
        String desc = getTypeName(riskLevel);
        logoImage.setImageResource(icon);
        descText.setText(desc);
    }

    /**
     * Levels 2 and 3 get their own label. Any other value, including null, falls back to the first
     * label, so a level of 5 shows the same as 1.
     */
    private String getTypeName(String riskLevel) {
        String typeName = "保守型";
        if ("2".equals(riskLevel)) {
            typeName = "平衡型";
        } else if ("3".equals(riskLevel)) {
            typeName = "进取型";
        }
        return typeName;
    }

    /**
     * Uses the same three-way split as getTypeName, so the icon and the label always agree.
     */
    private int getTypeIcon(String riskLevel) {
        int iconId = R.drawable.conservatism;
        if ("2".equals(riskLevel)) {
            iconId = R.drawable.steady;
        } else if ("3".equals(riskLevel)) {
            iconId = R.drawable.positive;
        }
        return iconId;
    }


    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                finishWithResult(10, null);
                break;
            default:
                return super.onXmlBtClick(v);
        }
        return true;
    }

    /**
     * Back is consumed and reported the same way as submit, so the caller sees result 10 either
     * way.
     */
    @Override
    public boolean onKeyBack(boolean isSystemBack) {
        finishWithResult(10, null);
        return true;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_kyc_ratio_result;
    }
}
