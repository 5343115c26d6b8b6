/*
 * Lists fund allocation entries, each row showing a colour swatch, the fund name and the
 * investment ratio as a percentage. The holder looks up its three views in initView. For each
 * entry, bind paints the colour, sets the name and converts the ratio string into a percentage.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.TradeUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class FundConfigAdapter extends AbsAdp<FundInnerConfig> {
    public FundConfigAdapter(Context ctx, List<FundInnerConfig> list) {
        super(ctx, list);
    }

    @Override protected View getViewFromXml(int position, ViewGroup parent) {
        // mLf is the inflater inherited from AbsAdp. The parent is passed with attachToRoot false,
        // so the row keeps its XML layout params without being attached here.
        return mLf.inflate(R.layout.item_adjust_viewer, parent, false);
    }

    @Override protected AbsViewHolder<FundInnerConfig> getViewHolder() {
        return new FundConfigHolder();
    }

    public static final class FundConfigHolder extends AbsViewHolder<FundInnerConfig> {
        private View colorView;
        private TextView fundNameView;
        private TextView percentView;

        @Override protected void initData(FundInnerConfig data, boolean reuse) {
            bind(data, reuse);
        }

        @Override protected void initView(View view, int position) {
            colorView = view.findViewById(R.id.view_color);
            fundNameView = (TextView) view.findViewById(R.id.tv_fund_name);
            percentView = (TextView) view.findViewById(R.id.tv_percent);
        }

        protected void bind(FundInnerConfig data, boolean reuse) {
            // getColor is used directly as the background colour of the swatch.
            int color = data.getColor();
            String fundName = data.getFundName();
            colorView.setBackgroundColor(color);
            fundNameView.setText(fundName);
            try {
                // The ratio is stored as a fraction and parsed with 0 as its fallback. For
                // example, "0.125" becomes 0.125, which times 100 gives 12.5, and forPercent then
                // formats that with 2 decimals.
                Float ratio = 100f
                        *(Float.valueOf(TradeUtils.parseValFloat(data.getInvestmentRatio(), 0)));

                percentView.setText(TradeUtils.forPercent(String.valueOf(ratio), "--", false, 2,
                        true));
            } catch (Exception ignore) {
                // Any exception during conversion or formatting falls back to forPercent of an
                // empty string, with "--" as the placeholder argument.
                percentView.setText(TradeUtils.forPercent("", "--", false, 2, true));
            }
        }
    }
}
