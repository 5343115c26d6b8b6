/*
 * Generic index list with clear, add and replace operations taking an update flag; each body is
 * empty.
 */
package com.evlavo.libindexbar.index;

/**
 * 索引列表
 */
public class IndexList<T> {


    public void clear() {

    }

    public void add(boolean update, T data) {

    }

    public void replace(boolean update, T oldData, T data) {

    }
}
