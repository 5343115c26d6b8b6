/*
 * Adapter template in which onCreateViewHolder inflates the layout chosen by itemLayoutId for the
 * view type, without attaching it, then passes the view to createHolder. Subclasses supply only
 * those two methods.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItem(parent, viewType);
        return createHolder(view);
    }

    private View inflateItem(ViewGroup parent, int viewType) {
        return ViewInflater.inflate(itemLayoutId(viewType), parent);
    }

    protected abstract int itemLayoutId(int viewType);

    protected abstract VH createHolder(View view);
}
