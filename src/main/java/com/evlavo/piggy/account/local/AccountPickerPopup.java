/*
 * Popup window that lists saved accounts so the user can pick one. The constructor inflates the
 * layout and builds the adapter through createAdapter. It wires the adapter's deletes to
 * onAccountDeleted, which removes the account from the database and closes the popup once no rows
 * remain. Tapping a row reports that account to the pick listener and then closes the popup.
 * setAccounts fills the list, or closes the popup when there is nothing to show.
 */
package com.evlavo.piggy.account.local;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.TradeUserInf;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 描述：账户选择窗口
 */
public class AccountPickerPopup extends PopupWindow {

    protected ListView listView;
    private OnAccountPickListener pickListener;
    private Context context;
    private AccountAdp adapter;
    AccountDeleteCallback deleteCallback;

    public AccountPickerPopup(Context context, OnAccountPickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.window_account_pick, null);
        this.setContentView(view);
        this.context = context;
        this.pickListener = listener;
        // Keeps the popup usable while the soft keyboard is open, resizing it rather than leaving
        // it covered.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This must be assigned before setupView. createAdapter, including subclass overrides that
        // run during this constructor, hands this field to the new adapter.
        this.deleteCallback = (data, pos) -> onAccountDeleted(data, pos);

        setupView(view);
    }

    private void onAccountDeleted(TradeUserInf data, int pos) {
        UserDao.deleteAccount(data.getHboneNo());
        // The adapter has already removed the row before this callback runs. Deleting the last
        // account therefore leaves a count of 0 and dismisses the popup.
        if (null != adapter && adapter.getCount() <= 0) {
            this.dismiss();
        }
    }

    public void setupView(View view) {
        this.setContentView(view);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView = (ListView) view.findViewById(R.id.lv_accounts);

        adapter = createAdapter(context, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            onItemClick(parent, itemView, position, id);
        });
    }

    /**
     * The listener is told first and the popup is then dismissed, even when no listener is set.
     */
    private void onItemClick(AdapterView parent, View view, int position, long id) {
        OnAccountPickListener listener = pickListener;
        if (null != listener) {
            listener.onPicked((TradeUserInf) adapter.getItem(position));
        }
        dismiss();
    }

    protected AccountAdp createAdapter(Context context, List<TradeUserInf> data) {
        return new AccountAdp(context, data, this.deleteCallback);
    }


    public void setAccounts(List<TradeUserInf> items) {
        if (items == null || items.isEmpty()) {
            this.dismiss();
        } else {
            adapter.setItems(items);
        }
    }

    public interface OnAccountPickListener {
        void onPicked(TradeUserInf data);
    }

}
