/*
 * Base fragment for paged topic lists with pull-to-refresh and load-more from SmartRefreshLayout.
 * Pulls and scroll-to-end events go to the presenter from createPresenter. That presenter reports
 * back through the TopicView methods onPageReady, onEmpty and onError, each of which ends the
 * running refresh and load-more animations. Subclasses choose whether load-more is allowed and set
 * up the RecyclerView themselves.
 */
package com.evlavo.piggy.home.topic.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.fund.net.error.WrapException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.home.topic.AbstractTopicPresenter;
import com.evlavo.piggy.home.topic.TopicContract.TopicView;

import evlavo.android.piggy.R;

public abstract class FragTopicList<T> extends AbsPiggyFrag implements OnLoadMoreListener,
        OnRefreshListener, TopicView<T> {
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    private AbstractTopicPresenter<T> listPresenter;

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.refresh_container);
        refreshLayout.setEnableRefresh(true);
        // Load-more is enabled only for subclasses whose isLoadMoreEnabled returns true; the same
        // check gates a() and onPageReady.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.rcl_list);
        setupList(recyclerView);
    }


    protected abstract boolean isLoadMoreEnabled();

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_topic_list_page;
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        listPresenter = createPresenter();
        // The presenter is created first so that onRefresh, triggered by autoRefresh, has
        // something to call; with a null presenter the refresh would do nothing.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Both checks must pass, so a subclass that forbids load-more never reaches the presenter
        // here.
        if (isLoadMoreEnabled()) {
            if (listPresenter != null) {
                listPresenter.loadMore();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (listPresenter != null) {
            listPresenter.refresh();
        }
    }

    @Override
    public void onEmpty() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty result turns load-more off; only a later onPageReady reporting more data can
        // turn it back on.
        refreshLayout.setEnableLoadMore(false);
    }

    protected abstract AbstractTopicPresenter<T> createPresenter();

    protected abstract void setupList(RecyclerView recyclerView);

    protected View createEmptyView() {
        // recyclerView supplies only layout params; the view is not attached, so the caller must
        // add it.
        return ViewInflater.inflate(R.layout.empty_view, recyclerView);
    }

    @Override
    public void onError(WrapException error) {
        refreshLayout.finishLoadMore();
        // Unlike onEmpty, an error leaves the load-more setting unchanged, so the user can retry.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPageReady(T page, boolean more) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Load-more stays off unless the page reports more data and the subclass allows it; for
        // example, more=true with isLoadMoreEnabled false leaves it disabled.
        refreshLayout.setEnableLoadMore(more && isLoadMoreEnabled());
    }
}
