/*
 * Adapter for the weekly topic block on the home screen. Every row holder is a
 * TopicWeeklyHolderHome inflated from the home item layout, and each holder is given this
 * adapter's topicId at creation time, which it uses when tapped to open the full weekly list.
 * setTopicId therefore has to be called before rows are created for the id to reach them.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.home.topic.mode.PagedList;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

import java.util.List;

public class AdapterTopicWeeklyHome extends AdapterTopicWeekly {
    private String topicId;

    public AdapterTopicWeeklyHome(List<PagedList<Topic>> list) {
        super(list);
    }

    /**
     * Holders are reused by the RecyclerView, so each one keeps the id that was current when it
     * was created.
     */
    protected BaseTopicWeeklyHolder createHomeHolder(ViewGroup parent) {
        TopicWeeklyHolderHome holder = new TopicWeeklyHolderHome(ViewInflater.inflate(R.layout.adp_topic_weekly_home, parent), false);
        holder.setTopicId(topicId);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHomeHolder(parent);
    }

    @Override
    protected void bindTopicHolder(BaseTopicWeeklyHolder holder, int gi, int pi) {
        setTopicId(topicId);
        super.bindTopicHolder(holder, gi, pi);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
