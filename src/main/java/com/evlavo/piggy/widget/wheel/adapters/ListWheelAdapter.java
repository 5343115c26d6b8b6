/*
 * Counts and reads items from the list; the one-argument getItemText is final, so subclasses
 * change a row's text by overriding getItemText(index, item), reached only for a non-null item in
 * range and defaulting to String.valueOf. A null element shows as an empty row.
 */
package com.evlavo.piggy.widget.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 * Wheel items from a list; getItemText(index, item) gives an item's text.
 */
public class ListWheelAdapter<T> extends AbstractWheelAdapter {
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /** The item at index, or null outside the list. */
    public T getItemAt(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    @Override
    protected final CharSequence getItemText(int index) {
        T item = getItemAt(index);
        return item == null ? null : getItemText(index, item);
    }

    protected CharSequence getItemText(int index, T item) {
        return String.valueOf(item);
    }
}
