/*
 * This groups the contract for a paged list view and the loader that drives it.
 */
package com.evlavo.piggy.home.paging;

import java.util.List;

public interface PagingContract {

    interface PagingView<T> {
        void showLoading();

        /**
         * hasMore tells the view whether another page may follow, and isRefresh tells it to
         * replace the list rather than append.
         */
        void showPage(List<T> items, boolean hasMore, boolean isRefresh);

        void showEmpty();
    }

    interface Loader {
        void loadNext();
    }
}
