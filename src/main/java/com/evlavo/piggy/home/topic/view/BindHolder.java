/*
 * Base holder whose subclasses fill their views from one item of type T through bindItem.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.View;

import com.evlavo.piggy.home.topic.BaseViewHolder;

public abstract class BindHolder<T> extends BaseViewHolder {
    public BindHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T data);
}
