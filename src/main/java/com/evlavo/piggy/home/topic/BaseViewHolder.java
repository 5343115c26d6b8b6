/*
 * Wraps an inflated item view in a plain RecyclerView holder. The builder inflates the layout
 * against the given parent when it is constructed, and build wraps that view.
 */
package com.evlavo.piggy.home.topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.home.topic.view.ViewInflater;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static final class BaseViewHolderBuilder {
        private View view;

        public BaseViewHolderBuilder(ViewGroup viewGroup, @LayoutRes int layoutId) {
            this.view = ViewInflater.inflate(layoutId, viewGroup);
        }

        /**
         * Each call wraps the view inflated by the constructor.
         */
        public BaseViewHolder build() {

            return new BaseViewHolder(view);
        }
    }

}
