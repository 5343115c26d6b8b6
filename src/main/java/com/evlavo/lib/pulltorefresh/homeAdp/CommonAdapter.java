package com.evlavo.lib.pulltorefresh.homeAdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter over a SparseArrayCompat: one row a value, in key order, each row made from the
 * adapter's layout and filled by convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final int mLayoutId;
    protected SparseArrayCompat<T> mDatas;

    public CommonAdapter(int layoutId, SparseArrayCompat<T> datas) {
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /** Fills the row at position. */
    protected abstract void convert(ViewHolder holder, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Shows other values. */
    public void setDatas(SparseArrayCompat<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** A row's view made from layoutId, not yet attached to parent. */
    protected View getHolderRoot(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
