/*
 * Fragment showing the full weekly discussion list for one topic. It reads the topic id and
 * history flag from its arguments, showing a message and finishing the activity when the id is
 * empty. It creates a TopicWeeklyPresenter and an AdapterTopicWeeklyList once and routes each
 * loaded page to the adapter. The first page rebuilds the list through showFirstPage, later pages
 * merge through appendFreshPage, and the last page adds the end footer. Refresh and the empty
 * state clear the adapter's headers, groups and footers first.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.TopicThemeGroup;
import com.evlavo.piggy.home.topic.view.FragTopicList;

import evlavo.android.piggy.R;

public class FragListWeeklyTopic extends FragTopicList<TopicThemeGroup> {
    private boolean showHistory;
    private String topicId;

    private TopicWeeklyPresenter presenter;
    private AdapterTopicWeeklyList adapter;


    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);

    }

    @Override
    protected void parseArgment(Bundle bundle) {
        showHistory = bundle.getBoolean("KEY_SHOW_TOPIC_HISTORY");
        topicId = bundle.getString("KEY_TOPIC_ID");
        if(StrUtils.isEmpty(topicId)){
            pop("topicId is empty", true);
            getActivity().finish();
            return;
        }
        super.parseArgment(bundle);
    }

    @Override
    protected AbstractTopicPresenter createPresenter() {
        // The presenter and adapter are created once and reused, so repeated setup keeps the same
        // instances and their loaded state.
        if(null == presenter) {
            TopicViewModel model = new TopicViewModel(this);
            presenter = new TopicWeeklyPresenter(model, this, topicId);
        }
        return presenter;
    }

    @Override
    protected void setupList(RecyclerView listView) {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        if(null == adapter) {
            adapter = new AdapterTopicWeeklyList(null);
            adapter.setViewModel(new TopicViewModel(this));
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        adapter.clearHeaders();
        // Clearing everything here lets the next first page rebuild the list from nothing rather
        // than merging into stale groups.
        adapter.setGroups(null);
        adapter.clearFooters();
    }

    @Override
    public void onPageReady(TopicThemeGroup data, boolean hasMore) {
        if (data == null) {
            return;
        }
        // The first-or-later choice is made before super.onPageReady runs.
        if (presenter.isFirstPage()) {
            showPopularPage(data);
        } else {
            // The negated hasMore marks the last page, which makes the adapter add its end footer.
            showFreshPage(data, !hasMore);
        }
        super.onPageReady(data,hasMore);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        adapter.clearHeaders();
        adapter.setGroups(null);
        adapter.clearFooters();
        // The empty view becomes the only content, added as a footer after headers, groups and
        // footers are cleared.
        adapter.addFooter(32, createEmptyView(), true);
    }

    private void showFreshPage(TopicThemeGroup data, boolean trimOver) {
        adapter.appendFreshPage(data, trimOver, recyclerView);
    }

    private void showPopularPage(TopicThemeGroup data) {
        adapter.showFirstPage(data, recyclerView, false, showHistory);
    }

    @Override
    public String getFragTitle() {
        return "\u6b63\u5728\u8ba8\u8bba";
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_weekly_topic_list_page;
    }
}
