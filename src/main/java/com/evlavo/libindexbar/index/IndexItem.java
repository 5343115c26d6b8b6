/*
 * Declares an index category item whose update method has an empty body.
 */
package com.evlavo.libindexbar.index;

/**
 * 索引分类
 *
 */
public class IndexItem {

    public void update() {

    }
}
