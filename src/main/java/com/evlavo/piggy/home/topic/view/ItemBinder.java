/*
 * Callback that fills a holder of type VH from one item.
 */
package com.evlavo.piggy.home.topic.view;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder<T, VH extends RecyclerView.ViewHolder> {
    void bind(VH holder, int position, T item);
}
