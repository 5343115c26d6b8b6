/*
 * RecyclerView adapter that picks each row's layout and binding from registered ItemViewDelegate
 * objects. getItemViewType asks the delegate manager for the type of the item at a position.
 * onCreateViewHolder inflates that type's layout into a ViewHolder and attaches click listeners.
 * onBindViewHolder passes the item at that position to the matching delegate's convert. The data
 * list is kept as the same object passed in and read directly, so it must be non-null.
 */
package com.evlavo.piggy.account.idcardscan.biz.compatible;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public  class MultiItemTypeAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected  List<T> data;

    protected ItemViewDelegateManager delegates;

    public MultiItemTypeAdapter(Context context, final List<T> data) {
        this.context = context;
        this.data = data;
        delegates = new ItemViewDelegateManager();
    }


    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, the RecyclerView default type is returned instead of
        // asking the manager.
        if (!hasItemViewDelegates())
            return super.getItemViewType(position);
        return delegates.getItemViewType(data.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The view type produced by getItemViewType is mapped back to its delegate here to choose
        // the layout to inflate.
        int layoutId = delegates.getItemViewDelegate(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.inflate(context, parent, layoutId);
        // onItemViewPrepared runs once per created holder, before listeners are set and before any
        // item is bound.
        onItemViewPrepared(holder, holder.getItemView());
        setListeners(parent, holder, viewType);
        return holder;
    }


    public void convert(ViewHolder holder, T t) {
        // The position given to the delegate is the holder's adapter position, not the position
        // passed to onBindViewHolder.
        delegates.convert(holder, t, holder.getAdapterPosition());
    }

    protected void setListeners(final ViewGroup parent, final ViewHolder holder, int viewType) {
        if (!isClickEnabled(viewType)) {
            return;
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after holders exist
                // still receives clicks.
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }


        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return onItemClickListener.onItemLongClick(v, holder, position);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });
    }

    public void onItemViewPrepared(ViewHolder holder, View itemView) {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    // 用在给item 绑定具体view 内容的时候，view已经在初始化的时候传输进来了
    public void bindItem(ViewHolder holder,
                         int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Returns this so that registrations can be chained.
     */
    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegates.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        delegates.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean hasItemViewDelegates() {
        return delegates.getItemViewDelegateCount() > 0;
    }


    protected boolean isClickEnabled(int viewType) {
        // Subclasses can return false for a view type so that its rows get neither the click nor
        // the long-click handler.
        return true;
    }

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public static interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }


}
