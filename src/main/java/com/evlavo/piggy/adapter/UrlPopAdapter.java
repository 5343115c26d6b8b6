/*
 * Lists link entries as popup rows, each showing the entry's name. The holder finds the name view
 * in initView, and initData passes each entry to bind, which writes getUrlName into it.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.CustUrlBean;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;

import evlavo.android.piggy.R;

import java.util.List;

public class UrlPopAdapter extends AbsAdp<CustUrlBean> {
    public UrlPopAdapter(Context ctx, List<CustUrlBean> list) {
        super(ctx, list);
    }

    @Override
    protected View getViewFromXml(int position, ViewGroup parent) {
        // Inflated without a parent, so the layout_* attributes on the XML root are not applied
        // and the row gets the list's default params.
        return mLf.inflate(R.layout.item_url_pop_layout, null);
    }

    @Override
    protected AbsViewHolder<CustUrlBean> getViewHolder() {
        return new UrlHolder();
    }

    class UrlHolder extends AbsViewHolder<CustUrlBean> {
        private TextView nameView;

        @Override
        protected void initData(CustUrlBean data, boolean reuse) {
            bind(data, reuse);
        }

        @Override
        protected void initView(View view, int position) {
            nameView = (TextView) view.findViewById(R.id.tv_url_name);

        }

        protected void bind(CustUrlBean data, boolean reuse) {
            // The entry must not be null, because getUrlName is called on it directly.
            nameView.setText(data.getUrlName());
        }
    }
}
