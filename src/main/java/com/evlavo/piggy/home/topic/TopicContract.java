/*
 * Pairs a paging presenter (refresh, loadMore) with a view that is told of each page plus a
 * has-more flag, an error, or an empty result.
 */
package com.evlavo.piggy.home.topic;

import com.evlavo.fund.net.error.WrapException;

public interface TopicContract {

    interface TopicPresenter<T> {

        void refresh();

        void loadMore();
    }

    interface TopicView<T> {

        void onPageReady(T data, boolean hasMore);

        void onError(WrapException error);

        void onEmpty();
    }
}
