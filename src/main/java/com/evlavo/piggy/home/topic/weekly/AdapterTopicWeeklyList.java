/*
 * Adapter for the full weekly topic list page. Each row holder is a TopicWeeklyHolder built from
 * the list item layout with its fromDetail flag true, and it is handed the view model stored here.
 * The holder sends no like request without that view model, so setViewModel must run before
 * holders are created, as FragListWeeklyTopic does right after construction.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.PagedList;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

import java.util.List;

public class AdapterTopicWeeklyList extends AdapterTopicWeekly {

    protected TopicViewModel viewModel;

    public AdapterTopicWeeklyList(List<PagedList<Topic>> list) {
        super(list);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createListHolder(parent);
    }

    public void setViewModel(TopicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    protected BaseTopicWeeklyHolder createListHolder(ViewGroup parent) {
        TopicWeeklyHolder holder = new TopicWeeklyHolder(ViewInflater.inflate(R.layout.adp_topic_weekly, parent), true);
        holder.setViewModel(viewModel);
        return holder;
    }
}
