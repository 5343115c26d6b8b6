/*
 * This is a single-method callback that asks its holder to reload its content.
 */
package com.evlavo.piggy.home.paging;

public interface Refresher {

    void refresh();

}
