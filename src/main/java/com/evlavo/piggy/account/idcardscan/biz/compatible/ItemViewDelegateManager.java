/*
 * Stores delegates in a SparseArray keyed by view type and resolves an item by asking each
 * delegate whether it handles the item. The first delegate that says yes decides both the item's
 * view type and which delegate binds it. When delegates overlap, the one with the lower view type
 * wins.
 */
package com.evlavo.piggy.account.idcardscan.biz.compatible;

import android.util.SparseArray;

/**
 * The item delegates of a MultiItemTypeAdapter by view type: an item's view type is that of the
 * first delegate that claims it.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /** Adds the delegate under the next free view type. */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The type used is the current count: with delegates at 0 and 1, the next one gets 2. If
        // that type was already given explicitly, the call throws.
        return addDelegate(delegates.size(), delegate);
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // A duplicate type is refused rather than replacing the earlier delegate.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("A delegate is already registered for view type " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item, int position) {
        // SparseArray keeps its keys sorted, so delegates are asked in ascending view-type order,
        // not in the order they were added.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every item must be claimed by some delegate. An unclaimed item fails here instead of
        // getting a default type.
        throw new IllegalArgumentException("No delegate for the item at position " + position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        // Returns null for a type that was never registered.
        return delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        // Uses the same first-match rule as getItemViewType. An item is therefore bound by the
        // delegate that picked its type, as long as isForViewType answers the same both times.
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No delegate for the item at position " + position);
    }
}
