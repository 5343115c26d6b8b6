/*
 * Two-level list adapter whose groups are PagedList pages: each group shows a title row, with its
 * items as child rows. Group rows use TopicGroupHolder. Binding of child rows is left to
 * subclasses through bindTopicHolder, and child holders are cast to BaseTopicWeeklyHolder.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.arch.GroupRecyclerAdapter;
import com.evlavo.piggy.home.topic.mode.PagedList;
import com.evlavo.piggy.home.topic.weekly.BaseTopicWeeklyHolder;

import evlavo.android.piggy.R;

import java.util.List;

public abstract class AdapterTopic<T> extends GroupRecyclerAdapter<PagedList<T>> {
    public AdapterTopic(List listDatas) {
        super(listDatas);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return createGroupHolder(parent);
    }

    @Override
    protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindGroupHolder((TopicGroupHolder) holder, groupPosition);
    }

    /**
     * An override must still return a TopicGroupHolder, because bindGroupHolder casts the holder
     * to it.
     */
    protected TopicGroupHolder createGroupHolder(ViewGroup parent) {
        return new TopicGroupHolder(ViewInflater.inflate(R.layout.item_title_topic, parent));
    }

    protected void bindGroupHolder(TopicGroupHolder holder, int groupPosition) {
        PagedList<T> pagedList = (PagedList<T>) getGroup(groupPosition);
        if (pagedList != null) {
            // The divider shows on every group except the first: groupPosition 0 gives false, and
            // 1 gives true.
            holder.bindGroup(pagedList.message, groupPosition != 0);
        }
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindTopicHolder((BaseTopicWeeklyHolder) holder, groupPosition, childPosition);
    }

    /**
     * Empty hook that subclasses override to fill child rows.
     */
    protected void bindTopicHolder(BaseTopicWeeklyHolder holder, int groupPosition, int childPosition) {
    }

    @Override
    protected int countGroupItems(Object ob) {
        return groupItemCount((PagedList<T>) ob);
    }

    protected int groupItemCount(PagedList<T> pagedList) {
        // A page with null items counts as zero children instead of failing.
        return pagedList.items == null ? 0 : pagedList.items.size();
    }
}
