/*
 * Describes one fixed group shown above the indexed items: its index-bar entry, its title text,
 * its rows, and how to create and bind them. The layout reads these each time it rebuilds and
 * gives this group's rows a view type from the header's position among those added. Its title row
 * is created and bound by the main adapter's title holder.
 */
package com.evlavo.libindexbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows shown above the indexed items of an {@link IndexableLayout} (such as the hot cities),
 * under their own title and with their own entry (index) in the index bar.
 */
public abstract class IndexableHeaderAdapter<T> {

    /** A click on a header row: its position in the layout's list. */
    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;
    private OnItemHeaderClickListener<T> mClickListener;

    /** index: its entry in the index bar; indexTitle: the text of its title row. */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        // The list is kept as given; the layout reads it only when it rebuilds, so later changes
        // show after the next rebuild.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public String getIndex() {
        return mIndex;
    }

    public String getIndexTitle() {
        return mIndexTitle;
    }

    public List<T> getItems() {
        return mDatas;
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        mClickListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return mClickListener;
    }
}
