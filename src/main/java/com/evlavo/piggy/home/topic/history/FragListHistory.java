/*
 * Lists past topic themes with a line divider between rows, each row a HolderHistory that opens
 * the weekly topic list for that theme. Data comes from a HistoryListLoader created once and
 * reused. Pages fill the adapter, and when a load is empty or fails, an empty view is added as a
 * footer. Unlike the fan list, a refresh calls the base class first and resets the adapter
 * afterwards.
 */
package com.evlavo.piggy.home.topic.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.fund.net.error.WrapException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.TopicTheme;
import com.evlavo.piggy.home.topic.view.FragTopicList;
import com.evlavo.piggy.home.topic.view.LineDivider;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 历史话题
 */

public class FragListHistory extends FragTopicList<List<TopicTheme>> {

    private SimpleTypeAdapter<TopicTheme> adapter = new SimpleTypeAdapter.Builder<TopicTheme>()
            .setViewCreator((parent, type) -> createViewHolder(parent, type))
            .setBinder((holder, type, data) -> bindViewHolder((HolderHistory) holder, type, data))
            .build();

    private HistoryListLoader loader;

    @Override
    protected void stepAllViews(View root, Bundle bundle) {
        super.stepAllViews(root, bundle);
        // addItemDecoration stacks, so a second call on the same RecyclerView would draw the
        // divider twice.
        recyclerView.addItemDecoration(new LineDivider());
    }

    private static void bindViewHolder(HolderHistory holder, int viewType, TopicTheme data) {
        holder.bind(data);
    }

    private static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(R.layout.item_topic_history, parent);
        return new HolderHistory(view);
    }

    @Override
    protected AbstractTopicPresenter<List<TopicTheme>> createPresenter() {
        // Cached so that any later call returns the same loader and view model instead of building
        // new ones.
        if (null == loader) {
            TopicViewModel viewModel = new TopicViewModel(this);
            loader = new HistoryListLoader(viewModel, this);
        }
        return loader;
    }

    @Override
    protected void setupList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onPageReady(List<TopicTheme> objects, boolean isEnd) {
        super.onPageReady(objects, isEnd);
        // The first page after a reset has no items and goes through setItems; later pages are
        // appended.
        if (adapter.getDataCount() <= 0) {
            adapter.setItems(objects);
        } else {
            adapter.appendItems(objects);
        }

        if (!isEnd) {
            showNoMoreFooter();
        }
    }

    private void showNoMoreFooter() {
        View footer = ViewInflater.inflate(R.layout.recycler_footer, recyclerView);
        TextView title = footer.findViewById(R.id.tv_footer);
        if (title != null) {
            title.setText("没有更多啦");
        }
        // Added with the same first argument 32 as the empty-view footer.
        adapter.addFooter(32, footer, true);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        adapter.reset(true);
        View empty = createEmptyView();
        adapter.addFooter(32, empty, true);
    }

    @Override
    public void onError(WrapException e) {
        super.onError(e);
        // The data count is read after the reset, so whether the empty view appears depends on
        // what reset(true) leaves in the adapter.
        adapter.reset(true);
        if (adapter.getDataCount() <= 0) {
            View empty = createEmptyView();
            adapter.addFooter(32, empty, true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        adapter.reset(false);

    }

    @Override
    public String getFragTitle() {
        return "历史话题";
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
