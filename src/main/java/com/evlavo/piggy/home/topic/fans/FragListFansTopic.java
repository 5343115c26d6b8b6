/*
 * Shows the fan-column list: a RecyclerView whose rows are FansHolder instances with likes
 * enabled, fed by a FansListLoader. One TopicViewModel is shared by the loader and every holder,
 * so page loads and like requests go through the same model. Each delivered page replaces the
 * adapter's items when it holds none and is appended otherwise. An empty result clears the adapter
 * and shows an empty view as a footer.
 */
package com.evlavo.piggy.home.topic.fans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.FansTopic;
import com.evlavo.piggy.home.topic.view.FragTopicList;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 粉丝专栏列表
 */

public class FragListFansTopic extends FragTopicList<List<FansTopic>> {
    /**
     * Created with the fragment itself and handed to both the presenter and each holder.
     */
    private TopicViewModel viewModel = new TopicViewModel(this);



    private SimpleTypeAdapter<FansTopic> adapter = new SimpleTypeAdapter.Builder<FansTopic>()
            .setViewCreator((parent, type) -> createViewHolder(parent, type))
            .setBinder((holder, type, data) -> bindViewHolder((FansHolder) holder, type, data))
            .build();

    private static void bindViewHolder(FansHolder holder, int viewType, FansTopic data) {
        holder.bindItem(data);
    }

    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(R.layout.adp_topic_fans, parent);
        return new FansHolder(view, true, viewModel);
    }


    @Override
    protected AbstractTopicPresenter<List<FansTopic>> createPresenter() {
        return new FansListLoader(viewModel, this);
    }

    @Override
    protected void setupList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The adapter is reset before the base class starts reloading, so the next page goes
        // through setItems rather than being appended to old rows.
        adapter.reset(true);
        super.onRefresh(refreshlayout);

    }

    @Override
    public void onPageReady(List<FansTopic> objects, boolean isEnd) {
        super.onPageReady(objects, isEnd);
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
        // Uses the same first argument 32 as the empty-view footer in onEmpty.
        adapter.addFooter(32, footer, true);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();

        // notifyDataSetChanged is called explicitly here, after resetting with false and adding
        // the footer.
        adapter.reset(false);
        View empty = createEmptyView();
        adapter.addFooter(32, empty, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getFragTitle() {
        return "粉丝专栏";
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
