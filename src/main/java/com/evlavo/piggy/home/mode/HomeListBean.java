/*
 * Generic wrapper around one list, so every element type shares the same dataList shape.
 */
package com.evlavo.piggy.home.mode;

import java.util.List;

public class HomeListBean<T>  {
    public List<T> dataList;
}
