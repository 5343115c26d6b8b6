/*
 * Generic holder for a total count, a message and one list of items.
 */
package com.evlavo.piggy.home.topic.mode;

import java.util.List;

public class PagedList<T> {
    public int total;
    public String message;
    public List<T> items;


}
