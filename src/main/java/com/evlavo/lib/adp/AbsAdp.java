/*
 * Keeps the items in one list that the setters change in place. getView reuses a row view when its
 * tag holds a holder; otherwise it builds the view with getViewFromXml, creates a holder with
 * getViewHolder, runs initView once and stores the holder as the tag. Every call then sets the
 * holder's position and item and runs initData and changeView.
 */
package com.evlavo.lib.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items. A subclass gives the row layout (getViewFromXml) and a
 * view holder (getViewHolder); the holder binds each item.
 */
public abstract class AbsAdp<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mLf;
    protected List<T> mItems;

    public AbsAdp(Context context) {
        this(context, null);
    }

    public AbsAdp(Context context, List<T> items) {
        mContext = context;
        mLf = LayoutInflater.from(context);
        // The list passed in is kept, not copied, so the caller's later changes show in the
        // adapter; null gives a new empty list.
        mItems = items != null ? items : new ArrayList<T>();
    }

    public AbsAdp(LayoutInflater lf) {
        this(lf, null);
    }

    public AbsAdp(LayoutInflater lf, List<T> items) {
        mLf = lf;
        // The context is taken from the inflater.
        mContext = lf.getContext();
        mItems = items != null ? items : new ArrayList<T>();
    }

    /** The view of a row of the given view type (position for one-type lists). */
    protected abstract View getViewFromXml(int type, ViewGroup parent);

    /** A new holder for a row. */
    protected abstract AbsViewHolder<T> getViewHolder();

    public Context getContext() {
        return mContext;
    }

    public List<T> getItems() {
        return mItems;
    }

    /** Puts items in place of the list's, and redraws when notify. */
    public void setItems(List<T> items, boolean notify) {
        // Clears and refills the same list object, so a list given to the constructor changes too;
        // passing getItems() itself leaves it empty, since it is cleared before the copy.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Empties the list; the caller redraws (or adds items that do). */
    public void clearItems() {
        mItems.clear();
    }

    /** Adds items (after clearing the list when clear), and redraws when notify. */
    public void addItems(List<T> items, boolean clear, boolean notify) {
        if (clear) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows move.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder<T> holder;
        // A convertView whose tag is not a holder counts as absent, and a new view is made.
        boolean reused = convertView != null && convertView.getTag() instanceof AbsViewHolder;
        if (reused) {
            holder = (AbsViewHolder<T>) convertView.getTag();
        } else {
            // With a single view type, getViewFromXml gets the position in place of a type, e.g.
            // row 3 gets 3.
            int type = getViewTypeCount() > 1 ? getItemViewType(position) : position;
            convertView = getViewFromXml(type, parent);
            holder = getViewHolder();
            holder.mRootView = convertView;
            holder.mIndex = position;
            holder.mType = type;
            holder.initView(convertView, type);
            convertView.setTag(holder);
        }
        // Set again because a reused holder may last have shown another row.
        holder.mIndex = position;
        holder.mItem = getItem(position);
        // reused is false for a view made in this call, even though initView has just run.
        holder.initData(getItem(position), reused);
        holder.changeView(position);
        return convertView;
    }
}
