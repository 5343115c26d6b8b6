/*
 * An immutable pair of a list template type and its data, typed by T so each template keeps its
 * own data type.
 */
package com.evlavo.piggy.entity;

/**
 * 首页列表的一项：模板类型与该模板的数据
 */
public class HomeItem<T> {
    private final int type;
    private final T data;

    public HomeItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
