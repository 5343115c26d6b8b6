/*
 * Adapter that shows saved accounts, one row each with a card type label, a masked card id and a
 * delete button. Each view holder gets a callback into deleteAt, which drops the row from mItems,
 * refreshes the list and only then passes the account and position to the outer
 * AccountDeleteCallback. So when that callback runs, the adapter count already leaves out the
 * deleted entry. setItems replaces the whole contents, and the row layout comes from getLayoutId,
 * which subclasses override.
 */
package com.evlavo.piggy.account.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.piggy.account.MaskUtils;
import com.evlavo.piggy.entity.TradeUserInf;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 描述：选择账号列表的adapter
 */

public class AccountAdp extends AbsAdp<TradeUserInf> {

    /**
     * Outer delete callback. It may be null; deletes then still update the list, but no one else
     * is told.
     */
    AccountDeleteCallback listener;


    public AccountAdp(Context _con, List<TradeUserInf> data, AccountDeleteCallback listener) {
        super(_con, data);
        this.listener = listener;
    }

    @Override
    protected View getViewFromXml(int position, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(getLayoutId(), parent, false);
    }

    @Override
    protected AbsViewHolder<TradeUserInf> getViewHolder() {
        return new AccountViewHolder((data, pos) -> {
            deleteAt(data, pos);
        });

    }

    /**
     * A position at or past the end (pos >= size) is ignored: nothing is removed and the outer
     * listener is not called.
     */
    private void deleteAt(TradeUserInf data, int pos) {
        if (pos < this.mItems.size()) {
            this.mItems.remove(pos);
            this.notifyDataSetChanged();
            if (null != this.listener) {
                this.listener.delete(data, pos);
            }
        }
    }

    /**
     * Null and empty input both clear the list, and no refresh is posted when it was already
     * empty. Otherwise the old items are replaced in one step inside the same mItems list object.
     */
    public void setItems(List<TradeUserInf> items) {
        if (isListEmpty(items)) {
            if (isListEmpty(this.mItems)) {
            } else {
                this.mItems.clear();
                this.notifyDataSetChanged();
            }
        } else {
            this.mItems.clear();
            this.mItems.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public static boolean isListEmpty(List data) {
        return data == null || data.isEmpty();
    }

    protected int getLayoutId() {
        return R.layout.adp_item_account_local;
    }


    public static class AccountViewHolder extends AbsViewHolder {

        private AccountDeleteCallback listener;
        private TextView typeText;
        private TextView cardIdText;
        private View deleteButton;

        public AccountViewHolder() {
        }

        @Override
        protected void initData(Object data, boolean extra) {
            bind((TradeUserInf) data, extra);
        }

        public AccountViewHolder(AccountDeleteCallback listener) {
            this();
            this.listener = listener;
        }

        @Override
        protected void initView(View view, int index) {
            typeText = (TextView) view.findViewById(R.id.tv_name_type);
            cardIdText = (TextView) view.findViewById(R.id.tv_value_account);
            deleteButton = view.findViewById(R.id.iv_btn_delete_account);
        }

        protected void bind(TradeUserInf data, boolean extra) {
            typeText.setText(data.getCardType());
            // Card ids always go through MaskUtils.maskMiddle before display.
            cardIdText.setText(MaskUtils.maskMiddle(data.getCardId()));

            deleteButton.setOnClickListener(v -> {
                onDeleteClick(data, v);
            });

        }

        private void onDeleteClick(TradeUserInf data, View v) {
            if (null != listener) {
                this.listener.delete(data, this.mIndex);
            }
        }
    }
}
