/*
 * Binds the rows of a trade-history list for AbsAdp. Each row is inflated from
 * item_fix_trade_detail_adp and held by a TradeDetailViewHolder, whose initView caches the date,
 * amount, status text and status icon views. initData picks a branch by the runtime type of the
 * row object, so one adapter can show TradeHistoryInf, FixedStopProfitRecord.ScheRecord or
 * ScheRecordsBean items. Each type has its own date source, status-text fallback and rule for
 * choosing the failure or success icon.
 */
package com.evlavo.fund.fixedinvestment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.TradeHistoryInf;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.util.PiggyDialogs;

import evlavo.android.piggy.R;

public class FixedTradeDetailAdapter extends AbsAdp {
    private Context context;

    public FixedTradeDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getViewFromXml(int position, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the parent but attachToRoot false lets the item's layout params resolve
        // against the list without adding the view to it.
        View layout = inflater.inflate(R.layout.item_fix_trade_detail_adp, parent, false);
        return layout;
    }

    @Override
    protected AbsViewHolder<Object> getViewHolder() {
        return new TradeDetailViewHolder();
    }

    class TradeDetailViewHolder extends AbsViewHolder<Object> {
        private TextView dateView;
        private TextView moneyView;
        private TextView statusView;
        private ImageView statusIconView;

        @Override
        protected void initView(View groupView, int position) {
            dateView = (TextView) groupView.findViewById(R.id.tvDate);
            moneyView = (TextView) groupView.findViewById(R.id.tvMoney);
            statusView = (TextView) groupView.findViewById(R.id.tvStatus);
            statusIconView = (ImageView) groupView.findViewById(R.id.ivPlanStatus);
        }

        @Override
        protected void initData(Object obj, boolean nightModeChanged) {
            // An object of any other type matches no branch and leaves the views as they were.
            if (obj instanceof TradeHistoryInf) {
                TradeHistoryInf data = (TradeHistoryInf) obj;
                if (StrUtils.isEmpty(data.getAppDt())) {
                    dateView.setText("--");
                } else {
                    // The yyyyMMdd app date is reformatted to yyyy-M-d, so leading zeros drop out
                    // of the month and day.
                    dateView.setText(DateUtils.timeFormat(data.getAppDt(), "yyyyMMdd", "yyyy-M-d"));
                }
                String amount = TradeUtils.forAmt(data.getTradeAmt(), null, "--", false);
                moneyView.setText(amount);
                // Only a trade status equal to "1" shows the failure icon, and every other value
                // shows success. Every branch sets one of the two icons, so a reused row never
                // keeps the previous row's icon.
                if (StrUtils.equals("1", data.getTradeStatus())) {
                    statusIconView.setBackgroundResource(R.drawable.icon_fail);
                } else {
                    statusIconView.setBackgroundResource(R.drawable.icon_success);
                }
                String status = data.getTradeStatusMemo();
                if (StrUtils.isEmpty(status)) {
                    // A missing status memo shows this fixed placeholder instead of an empty
                    // label.
                    status = "未知类型";
                }
                statusView.setText(status);
            } else if (obj instanceof FixedStopProfitRecord.ScheRecord) {
                FixedStopProfitRecord.ScheRecord data = (FixedStopProfitRecord.ScheRecord) obj;
                if (StrUtils.isEmpty(data.tradeDt)) {
                    dateView.setText("--");
                } else {
                    // Unlike the TradeHistoryInf branch, the trade date is shown as received,
                    // without reformatting.
                    dateView.setText(data.tradeDt);
                }
                String amount = TradeUtils.forAmt(data.scheAmt, null, "--", false);
                moneyView.setText(amount);

                if (data.tradeSuccess()) {
                    statusIconView.setBackgroundResource(R.drawable.icon_success);
                } else {
                    statusIconView.setBackgroundResource(R.drawable.icon_fail);
                }
                String status = data.tradeStatDesc;
                if (StrUtils.isEmpty(status)) {
                    status = "未知类型";
                }
                statusView.setText(status);
            } else if (obj instanceof ScheRecordsBean) {
                ScheRecordsBean data = (ScheRecordsBean) obj;
                // The row's date label comes from the plan's run time passed through
                // PiggyDialogs.formatCycle with "1", not from a trade date.
                dateView.setText(PiggyDialogs.formatCycle(data.getRunTime(), "1"));
                moneyView.setText(TradeUtils.forAmt(data.getPlanAmount(), null, "--", false));
                String status = data.getPlanStatusDesc();
                if (StrUtils.isEmpty(status)) {
                    // This type falls back to "--" rather than the placeholder used by the other
                    // two branches.
                    status = "--";
                }
                statusView.setText(status);
                String planStatus = data.getPlanStatus();
                // Plan status "3" or "4" selects the failure icon; every other status shows
                // success.
                if (StrUtils.equals("3", planStatus) ||
                        StrUtils.equals("4", planStatus)) {
                    statusIconView.setBackgroundResource(R.drawable.icon_fail);
                } else {
                    statusIconView.setBackgroundResource(R.drawable.icon_success);
                }
            }
        }
    }
}
