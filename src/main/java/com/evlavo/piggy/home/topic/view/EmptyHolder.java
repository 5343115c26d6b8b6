/*
 * Footer holder built on recycler_footer that sets its tv_footer text to a fixed prompt when that
 * view exists.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evlavo.android.piggy.R;

public class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
        final TextView textView = itemView.findViewById(R.id.tv_footer);
        if (textView != null) {
            textView.setText("快来抢沙发吧");
        }
    }

    public static EmptyHolder create(ViewGroup parent) {
        return new EmptyHolder(ViewInflater.inflate(R.layout.recycler_footer, parent));
    }

    public void reset() {
    }

    public static class EmptyHolderFactory {
        /**
         * Inflated once in the constructor, and every holder createHolder returns wraps this same
         * view instance.
         */
        private View footerView;

        public EmptyHolderFactory(ViewGroup parent) {
            footerView = ViewInflater.inflate(R.layout.recycler_footer, parent);
        }

        public EmptyHolder createHolder() {
            return new EmptyHolder(footerView);
        }
    }
}
