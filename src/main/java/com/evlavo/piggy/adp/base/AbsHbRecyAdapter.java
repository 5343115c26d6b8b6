/*
 * Base for RecyclerView adapters whose rows are HomeItem entries in a SparseArrayCompat keyed by
 * view type. Each key is both the row's type and its slot, so there is at most one row per type,
 * and rows appear in ascending key order with position p mapped to keyAt(p). Subclasses inflate
 * rows with getHolderRoot and bind them by type in onBindView. They wire clicks through
 * setOnclickListener, which tags each view so one shared listener can tell the clicks apart.
 */
package com.evlavo.piggy.adp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.account.idcardscan.biz.compatible.AbsRecyHolder;
import com.evlavo.piggy.entity.HomeItem;

import evlavo.android.piggy.R;

public abstract class AbsHbRecyAdapter extends RecyclerView.Adapter {

    /**
     * Resource ids used as setTag keys, so the shared click listener can read type, data, title
     * flag and position back from the clicked view.
     */
    public static final int CLICK_TYPE = R.id.click_tag_type;
    public static final int CLICK_DATA = R.id.click_tag_data;
    public static final int CLICK_TITLE = R.id.click_tag_title;
    public static final int CLICK_POS = R.id.click_tag_pos;

    protected Context mContext;
    protected SparseArrayCompat<HomeItem> mListData;
    protected View.OnClickListener mClickListener;

    /**
     * A null list is replaced with an empty one, so later calls can use it without null checks.
     */
    public AbsHbRecyAdapter(Context mContext, SparseArrayCompat<HomeItem> mListData, View.OnClickListener mClickListener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mClickListener = mClickListener;

        if (mListData == null) {
            this.mListData = new SparseArrayCompat<>();
        }
    }

    public abstract void onBindView(RecyclerView.ViewHolder holder, int type);

    protected View getHolderRoot(ViewGroup parent, @LayoutRes int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    protected void setOnclickListener(View view, int clickType, Object tag) {
        setOnclickListener(view, clickType, tag, false, -1);
    }

    protected void setOnclickListener(View view, int clickType, Object tag, int position) {
        setOnclickListener(view, clickType, tag, false, position);
    }

    protected void setOnclickListener(View view, int clickType, Object tag, boolean clickTitle) {
        setOnclickListener(view, clickType, tag, clickTitle, -1);
    }

    /**
     * Stores the type, data and title flag as view tags and attaches the shared listener. A null
     * view is skipped, and a position of -1 leaves any existing CLICK_POS tag unchanged.
     */
    protected void setOnclickListener(View view, int clickType, Object tag, boolean clickTitle, int position) {
        if (view != null) {
            view.setTag(CLICK_TYPE, clickType);
            view.setTag(CLICK_DATA, tag);
            view.setTag(CLICK_TITLE, clickTitle);
            if (position != -1) {
                view.setTag(CLICK_POS, position);
            }
            view.setOnClickListener(mClickListener);
        }
    }

    /**
     * 移除某类型数据后通知更新
     */
    public void fixedRemoveNotifyTypeChanged(int type) {
        // indexOfKey gives the row's adapter position. For example, with keys 1, 5 and 9, removing
        // type 5 finds index 1, drops that entry, then reports row 1 removed and the rows from
        // index 1 changed. A type that is not present gives a negative index and nothing happens.
        int index = mListData.indexOfKey(type);
        if (index > -1) {
            mListData.remove(type);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the key itself, so the type passed to onCreateViewHolder and onBindView is the
        // HomeItem's map key.
        return mListData.keyAt(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Every holder this adapter creates must be an AbsRecyHolder, or this cast throws.
        AbsRecyHolder recyHolder = (AbsRecyHolder) holder;
        onBindView(holder, getItemViewType(position));

        // The flag becomes true after the first bind, so onBindView sees it false only the first
        // time a holder is bound.
        if (!recyHolder.isSecondLoadFlag()) {
            recyHolder.setSecondLoadFlag(true);
        }
    }
}
