/*
 * This loader moves its page index forward by one on each loadNext() call and reports the page to
 * its view.
 */
package com.evlavo.piggy.home.paging;

import java.util.List;

public class PagingPresenter implements PagingContract.Loader {

    private final int pageSize = 10;
    private final int firstPage = 1;

    private int pageIndex = firstPage;
    private int loadedPage = firstPage;

    private PagingContract.PagingView view;

    @Override
    public void loadNext() {
        // Both indexes move forward together, and isRefresh is true only when the new value equals
        // firstPage.
        view.showPage(null, isFullPage(null), (pageIndex = loadedPage = pageIndex + 1) == firstPage);

    }

    /**
     * A page counts as full, which suggests more data, only with at least pageSize (10) items.
     * Null and empty lists give false.
     */
    private boolean isFullPage(List list) {
        if (list == null) {
            return false;
        }
        if (list.isEmpty()) {
            return false;
        }
        return list.size() >= pageSize;
    }
}
