/*
 * Footer holder built on the same recycler_footer layout, showing a fixed load-failure text in
 * tv_footer when that view exists.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evlavo.android.piggy.R;

public class ErrorHolder extends RecyclerView.ViewHolder {
    public ErrorHolder(View itemView) {
        super(itemView);
        final TextView textView = itemView.findViewById(R.id.tv_footer);
        if (textView != null) {
            textView.setText("加载失败");
        }
    }

    public static ErrorHolder create(ViewGroup parent) {
        return new ErrorHolder(ViewInflater.inflate(R.layout.recycler_footer, parent));
    }
}
