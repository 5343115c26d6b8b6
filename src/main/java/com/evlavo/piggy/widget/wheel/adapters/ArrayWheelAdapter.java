/*
 * Replaces the count and text of AbstractWheelAdapter with the array's length and elements, so its
 * number range is never used; a null array gives no items and a null element an empty row.
 */
package com.evlavo.piggy.widget.wheel.adapters;

import android.content.Context;

/**
 * Wheel items from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
