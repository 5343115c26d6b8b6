/*
 * Puts header views, then content rows, then footer views into one RecyclerView adapter. A
 * header's view type is EXTRA_TYPE_BASE plus the caller's type, and a footer's is the negative of
 * that, so onCreateViewHolder can tell extras from content by range and find the view again.
 * Content positions are shifted by the header count before they reach the subclass. Each header or
 * footer is a single view instance wrapped directly in a holder.
 */
package com.evlavo.piggy.arch;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are header views, then the content of the subclass, then
 * footer views. Each header or footer is kept under its type: adding one of a type already there
 * replaces it.
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header and footer types are shifted past this so they never meet the content's types. */
    private static final int EXTRA_TYPE_BASE = 0x10000;

    /**
     * Parallel lists: entry i of headerTypes is the type of headers.get(i), and the footer lists
     * work the same way. Their order is the display order.
     */
    private final List<int[]> headerTypes = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<int[]> footerTypes = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    protected abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int viewType, int position);

    public abstract int getContentItemCount();

    /** The view type of a content row; position counts from the first content row. */
    protected int getContentViewType(int position) {
        return 0;
    }

    /** Called by subclasses after their content has changed. */
    protected void onContentChanged() {
    }

    public void addHeader(int type, View view, boolean notify) {
        // An existing type keeps its slot and only gets the new view; a new type goes last. type
        // should be zero or more, since a negative one falls below EXTRA_TYPE_BASE and is then
        // taken for a content type.
        put(headerTypes, headers, type, view);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addFooter(int type, View view, boolean notify) {
        put(footerTypes, footers, type, view);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void clearHeaders() {
        // Nothing is notified here; the caller must call notifyDataSetChanged.
        headerTypes.clear();
        headers.clear();
    }

    public void clearFooters() {
        footerTypes.clear();
        footers.clear();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /** The number of content rows, headers and footers left out. */
    public int getDataCount() {
        return getContentItemCount();
    }

    private static void put(List<int[]> types, List<View> views, int type, View view) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i)[0] == type) {
                views.set(i, view);
                return;
            }
        }
        types.add(new int[]{type});
        views.add(view);
    }

    @Override
    public int getItemCount() {
        return headers.size() + getContentItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int content = getContentItemCount();
        if (position < headers.size()) {
            // For example, a header of type 3 reports view type 0x10003.
            return EXTRA_TYPE_BASE + headerTypes.get(position)[0];
        }
        if (position >= headers.size() + content) {
            // Footer types are negative: type 2 becomes -0x10002, so a footer never clashes with a
            // header of the same type.
            return -(EXTRA_TYPE_BASE + footerTypes.get(position - headers.size() - content)[0]);
        }
        // Content types must stay strictly between -EXTRA_TYPE_BASE and EXTRA_TYPE_BASE, or they
        // are taken for headers or footers.
        return getContentViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= EXTRA_TYPE_BASE || viewType <= -EXTRA_TYPE_BASE) {
            View view = findExtra(viewType);
            // A view can have only one parent, so it is detached from any earlier parent before it
            // is wrapped.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    private View findExtra(int type) {
        // The type test in the loop condition skips the header search entirely for footer types.
        for (int i = 0; type >= EXTRA_TYPE_BASE && i < headerTypes.size(); i++) {
            if (headerTypes.get(i)[0] == type - EXTRA_TYPE_BASE) {
                return headers.get(i);
            }
        }
        for (int i = 0; type <= -EXTRA_TYPE_BASE && i < footerTypes.size(); i++) {
            // Negating undoes the footer encoding: -(-0x10002) - 0x10000 gives 2.
            if (footerTypes.get(i)[0] == -type - EXTRA_TYPE_BASE) {
                return footers.get(i);
            }
        }
        // Reached when no header or footer of that type is registered any more.
        throw new IllegalStateException("no header or footer of type " + type);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Headers and footers are fixed views that need no binding. Only content rows reach the
        // subclass, with a position counted from the first content row.
        if (viewType < EXTRA_TYPE_BASE && viewType > -EXTRA_TYPE_BASE) {
            onBindContentViewHolder(holder, viewType, position - headers.size());
        }
    }
}
