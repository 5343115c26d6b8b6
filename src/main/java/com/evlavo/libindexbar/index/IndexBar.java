/*
 * Declares index bar scroll, refresh and clear operations; every body is empty.
 */
package com.evlavo.libindexbar.index;

/**
 *
 * 索引栏
 */
public class IndexBar {

    public void scrollToPosition(int position) {
    }

    public void refresh() {

    }

    public void clear() {

    }
}
