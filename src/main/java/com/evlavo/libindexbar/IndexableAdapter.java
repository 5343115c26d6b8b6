/*
 * Holds the item list and click listener that IndexableLayout reads, and tells the layout when the
 * items change. The layout installs a callback through setObserver; setDatas runs it so the rows
 * are sorted and grouped again, and during that pass the layout writes each item's pinyin back
 * into the item.
 */
package com.evlavo.libindexbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an {@link IndexableLayout}, which sorts them by the pinyin of their index text and
 * puts a title row before each index letter. A subclass makes and fills the title and item rows.
 */
public abstract class IndexableAdapter<T extends LicenseInfo> {

    /** A click on an item: its position in the list given to setDatas and in the layout's list. */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View itemView, int originalPosition, int currentPosition, T entity);
    }

    /**
     * Kept as given, not copied, so changes made to the caller's list show only after the layout
     * next rebuilds.
     */
    private List<T> mDatas = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    /**
     * Set by IndexableLayout.setAdapter and cleared when another adapter replaces this one; while
     * it is null, setDatas only stores the list.
     */
    private Runnable mObserver;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The items to show; the layout sorts and groups them anew. */
    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        if (mObserver != null) {
            mObserver.run();
        }
    }

    public List<T> getItems() {
        return mDatas;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    void setObserver(Runnable observer) {
        mObserver = observer;
    }
}
