/*
 * Pages a topic list for a TopicView. refresh or loadMore picks a page number, gets that page's
 * LiveData from the subclass's requestPage, and observes it with the shared pageObserver. A
 * successful result commits the page number, and toTopicObservable turns it into a Single whose
 * item goes to onEmpty or onPageReady, chosen by hasNoData and hasMore. A failed result goes
 * through the trade error handler and then view.onError. currentPage holds the last page that
 * loaded and nextPage the one being requested.
 */
package com.evlavo.piggy.home.topic;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.arch.VmSingleObserverBase;

import io.reactivex.Single;

public abstract class AbstractTopicPresenter<T> implements TopicContract.TopicPresenter<T> {

    /**
     * Fixed at 20; this class reads it only in getPageSize.
     */
    protected final int pageSize = 20;
    /**
     * Last page whose request succeeded; handleResult copies it from nextPage.
     */
    protected int currentPage;
    /**
     * Page currently requested; after a failure currentPage is unchanged, so the next loadMore
     * asks for the same page again.
     */
    protected int nextPage;
    protected final int firstPage = 1;
    /**
     * One observer instance is reused for every request, so results from every page's LiveData
     * pass through handleResult.
     */
    protected Observer<ReqResult<ReqNetOpt>> pageObserver = result -> handleResult(result);
    protected TopicViewModel viewModel;
    protected TopicContract.TopicView<T> view;

    public AbstractTopicPresenter(TopicViewModel viewModel, TopicContract.TopicView<T> view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    public void setView(TopicContract.TopicView<T> view) {
        this.view = view;
    }

    /**
     * Null results are ignored, and a failure with no mErr reaches neither the error handler nor
     * the view. On success nextPage is committed before loadData, so isFirstPage reflects the page
     * being shown: after refresh both counters are 1, and empty data then gives onEmpty.
     */
    protected void handleResult(ReqResult<ReqNetOpt> result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            currentPage = nextPage;
            LogUtils.d("TopicPresenter", "loadTopic success, page = " + currentPage);
            // 成功
            loadData(toTopicObservable(result));
        } else {
            if (result.mErr != null) {
                // 失败
                LogUtils.d("TopicPresenter", "loadTopic fail, page = " + currentPage);
                HandleErrorMgr.handTradeErr(result.mErr, true);
                if (view != null) {
                    view.onError(result.mErr);
                }
            }
        }
    }

    /**
     * The observer is tied to the view model's lifecycle owner. Empty data on the first page
     * becomes onEmpty; empty data on a later page is still delivered, with hasMore forced to false
     * so the list stops asking for more.
     */
    protected void loadData(Single<T> observable) {
        if (observable == null) {
            return;
        }
        observable.subscribe(new VmSingleObserverBase<T>(viewModel.getLifecycleOwner()) {
            @Override
            public void onSuccess(T t) {
                if (hasNoData(t)) {
                    // 首页
                    if (isFirstPage()) {
                        if (view != null) {
                            LogUtils.d("TopicPresenter", "view.onEmpty()");
                            view.onEmpty();
                        }
                    } else {
                        if (view != null) {
                            LogUtils.d("TopicPresenter", "view.onPageReady(), canLoadMore = false");
                            view.onPageReady(t, false);
                        }
                    }
                } else {
                    if (view != null) {
                        LogUtils.d("TopicPresenter", "view.onPageReady(), canLoadMore = " + hasMore(t));
                        view.onPageReady(t, hasMore(t));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Conversion errors are wrapped with the throwable's message and code 0, so the
                // view receives the same error type as for request failures.
                view.onError(new WrapException(throwable.getMessage(), null, 0));
            }
        });
    }

    /**
     * 刷新 重置为第一页数据
     */
    @Override
    public void refresh() {
        // Both counters are reset so isFirstPage is true while page 1 is in flight and after it
        // loads.
        currentPage = firstPage;
        nextPage = firstPage;
        LogUtils.d("TopicPresenter", "loadTopic, page = " + nextPage);
        requestPage(nextPage).observe(viewModel.getLifecycleOwner(), pageObserver);
    }

    @Override
    public void loadMore() {
        // Example: with currentPage 2 this requests page 3, and currentPage becomes 3 only when
        // that result succeeds.
        nextPage = currentPage + 1;
        LogUtils.d("TopicPresenter", "loadTopic, page = " + nextPage);
        requestPage(nextPage).observe(viewModel.getLifecycleOwner(), pageObserver);
    }

    /**
     * True only when page 1 is both the loaded and the requested page; during a loadMore nextPage
     * differs, so this is false.
     */
    public boolean isFirstPage() {
        return currentPage == firstPage && nextPage == firstPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The returned LiveData is observed with pageObserver under the view model's lifecycle owner.
     */
    protected abstract LiveData<ReqResult<ReqNetOpt>> requestPage(int nextPage);

    /**
     * Decides between the empty path and onPageReady; hasMore then sets the load-more flag for
     * non-empty pages.
     */
    protected abstract boolean hasNoData(T t);

    public abstract Single<T> toTopicObservable(ReqResult<ReqNetOpt> result);

    protected abstract boolean hasMore(T t);
}
