/*
 * Lists plain strings and shows a check icon beside the selected one. Selection starts at 0, so
 * the first entry is marked until setSelectedPos changes it. That setter refreshes the whole list,
 * so every row checks its index again against the new value.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class TaxChoiceAdp extends AbsAdp<String> {

    private int selectedPos = 0;

    public TaxChoiceAdp(Context context, List<String> datas) {
        super(context,datas);
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    protected View getViewFromXml(int layoutId, ViewGroup parent) {
        // Inflated through the base class's mLf with no parent view.
        return mLf.inflate(R.layout.item_tax_pop_layout, null);
    }

    @Override
    protected AbsViewHolder<String> getViewHolder() {
        return new TaxViewHolder();
    }

    class TaxViewHolder extends AbsViewHolder {
        private TextView tvName;
        private ImageView ivSelected;

        @Override
        protected void initData(Object o, boolean isUpdate) {
            String info = (String) o;
            bindName(info,isUpdate);
        }

        @Override
        protected void initView(View view, int viewId) {
            tvName = view.findViewById(R.id.tv_tax_name);
            ivSelected = view.findViewById(R.id.iv_tax_selected);
        }

        /**
         * INVISIBLE rather than GONE keeps the icon's space, so the text lines up the same on
         * selected and unselected rows.
         */
        protected void bindName(String name, boolean isUpdate) {
            tvName.setText(name);
            if (selectedPos == mIndex) {
                ViewUtils.setVisibility(ivSelected, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(ivSelected, View.INVISIBLE);
            }
        }

    }
}
