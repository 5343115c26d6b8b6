/*
 * Shows the result of a ratio trade adjustment. parseArgment reads a RatioTradeAdjustmentResult
 * from the "IT_ENTITY" argument and writes its application and acknowledgement dates, reformatted
 * to yyyy-MM-dd, into the views found in stepAllViews. Because it writes to those views,
 * stepAllViews must have run first. The submit button closes the page through
 * setResultAndFinish(false, null).
 */
package com.evlavo.piggy.frag.cxg20;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.datalib.entity.RatioTradeAdjustmentResult;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;

import evlavo.android.piggy.R;

public class FragRatioTradeAdjustResult extends AbsPiggyFrag {
    private TextView mTvDate1;
    private TextView mTvDate2;

    private RatioTradeAdjustmentResult mResult;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        mTvDate1 = view.findViewById(R.id.tv_date1);
        mTvDate2 = view.findViewById(R.id.tv_date2);
    }

    @Override
    protected void parseArgment(Bundle argments) {
        super.parseArgment(argments);
        setTitle("调整结果");
        mResult = argments.getParcelable("IT_ENTITY");
        // With no entity in the arguments, both date views keep their layout text.
        if (mResult != null) {
            // "--" stays when formatting throws, for example when the raw value does not match
            // yyyy-MM-dd HH:mm:ss.
            String date1 = "--";
            String date1Raw = mResult.getAppDt();
            try {
                date1 = DateUtils.timeFormat(date1Raw, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String date2 = "--";
            String date2Raw = mResult.getAckDt();
            try {
                // The note is appended only after a successful format; on failure date2 is just
                // "--".
                date2 = DateUtils.timeFormat(date2Raw, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "（以基金公司确认为准）";
            } catch (Exception e) {
                e.printStackTrace();
            }

            mTvDate1.setText(date1);
            mTvDate2.setText(date2);
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_ratio_adjust_result;
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                setResultAndFinish(false, null);
                break;
        }

        // The base handler still runs after the submit case, whatever the view.
        return super.onXmlBtClick(v);
    }
}
