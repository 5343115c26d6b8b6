/*
 * A generic RecyclerView adapter base that keeps its items in an internal ArrayList, while
 * subclasses create and bind the views. Each mutator changes the list and then calls
 * notifyDataSetChanged, which refreshes the whole list instead of animating the change.
 */
package com.evlavo.piggy.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<M> items = new ArrayList<M>();

    public RecyclerArrayAdapter() {
        // Stable ids are turned on, but getItemId returns the position, so an id follows a slot
        // rather than an item.
        setHasStableIds(true);
    }

    public void add(M object) {
        items.add(object);
        notifyDataSetChanged();
    }

    public void insert(int index, M object) {
        items.add(index, object);
        notifyDataSetChanged();
    }


    public void addAll(Collection<? extends M> collection) {
        // A null collection is ignored and triggers no refresh.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }


    public void addItems(M... items) {
        // The varargs array is wrapped as a list and added in order.
        addAll(Arrays.asList(items));
    }


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    public void remove(M object) {
        // ArrayList.remove(Object) removes the first element equal by equals. The refresh runs
        // even if nothing matched.
        items.remove(object);
        notifyDataSetChanged();
    }

    public M get(int index) {
        // An index outside 0 to size - 1 throws IndexOutOfBoundsException.
        return items.get(index);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public long getItemId(int position) {
        return position;
    }
}
