/*
 * Shows each string of a list as one read-only tip row. Through the AbsAdp hooks, getViewFromXml
 * inflates the row layout and getViewHolder supplies a holder. The holder's initView finds the tip
 * text view and switches off its interaction, and initData passes each string to bind, which sets
 * it as the text.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * description：银行交易限额提示
 */

public class BankLimitTipsAdapter extends AbsAdp<String> {
    public BankLimitTipsAdapter(Context ctx) {
        super(ctx);
    }

    public BankLimitTipsAdapter(LayoutInflater lf) {
        super(lf);
    }

    public BankLimitTipsAdapter(Context ctx, List<String> data) {
        super(ctx, data);
    }

    public BankLimitTipsAdapter(LayoutInflater lf, List<String> data) {
        super(lf, data);
    }

    /**
     * The parent's own context is used for inflation, not the one given to the constructor.
     * Passing parent with attachToRoot false keeps the layout params from the row XML and leaves
     * adding the view to the list.
     */
    @Override protected View getViewFromXml(int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_item_tips_bank_amount_limit, parent, false);
    }

    @Override protected AbsViewHolder getViewHolder() {
        return new BankLimitTipsHolder();
    }

    private static class BankLimitTipsHolder extends AbsViewHolder<String> {
        private TextView tipView;

        @Override protected void initData(String data, boolean reuse) {
            bind(data, reuse);
        }

        @Override protected void initView(View view, int position) {
            tipView = (TextView) view.findViewById(R.id.tv_tips_amount_limit);
            // Disabled, unfocusable and unclickable for both short and long presses, so the tip
            // takes no touch or focus and only displays text.
            tipView.setEnabled(false);
            tipView.setFocusable(false);
            tipView.setClickable(false);
            tipView.setLongClickable(false);
        }

        /**
         * The string goes in unchanged, and TextView shows a null string as empty text.
         */
        protected void bind(String data, boolean reuse) {
            tipView.setText(data);
        }
    }
}
