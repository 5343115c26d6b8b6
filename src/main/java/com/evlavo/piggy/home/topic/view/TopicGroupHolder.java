/*
 * Header holder for one group in a topic list that shows the group title. bindGroup sets the title
 * through bindItem, shows the divider when divide is true, and otherwise sets it to GONE so it
 * takes no space.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.View;
import android.widget.TextView;

import evlavo.android.piggy.R;

public class TopicGroupHolder extends BindHolder<String> {
    private final TextView titleView;
    private final View dividerView;

    public TopicGroupHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_topic_group);
        dividerView = itemView.findViewById(R.id.divider_group);
    }

    @Override
    public void bindItem(String data) {
        titleView.setText(data);
    }

    public void bindGroup(String title, boolean divide) {
        bindItem(title);
        dividerView.setVisibility(divide ? View.VISIBLE : View.GONE);
    }
}
