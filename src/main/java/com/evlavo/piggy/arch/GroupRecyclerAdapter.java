/*
 * Flattens a list of groups into rows for HeaderFooterAdapter. rebuildPositions walks the groups
 * and records which group and item every content row stands for. Counts, view types and binding
 * all read that table, so it must be rebuilt whenever the groups or their item counts change. The
 * setters here rebuild it; direct edits need an explicit rebuildPositions call.
 */
package com.evlavo.piggy.arch;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Content made of groups: each group is a title row followed by its items. Subclasses say how
 * many items a group has and create and bind the two kinds of rows.
 */
public abstract class GroupRecyclerAdapter<G> extends HeaderFooterAdapter {
    protected static final int TYPE_GROUP = 1;
    protected static final int TYPE_CHILD = 2;

    /**
     * Holds its own copy of the list passed in, so later changes to the caller's list are not
     * seen.
     */
    protected final List<G> groups = new ArrayList<>();
    /** For each content row: {group index, item index}, item index -1 for the title row. */
    private final List<int[]> positions = new ArrayList<>();

    public GroupRecyclerAdapter(List<G> groups) {
        if (groups != null) {
            this.groups.addAll(groups);
        }
        // Runs from the constructor, so countGroupItems is called before a subclass's own fields
        // are initialised.
        rebuildPositions();
    }

    protected abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    /** Creates the holder of an item row. */
    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    protected abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    protected abstract int countGroupItems(Object group);

    public G getGroup(int groupPosition) {
        // An out-of-range position gives null instead of throwing.
        return groupPosition >= 0 && groupPosition < groups.size() ? groups.get(groupPosition) : null;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public void setGroups(List<G> newGroups) {
        groups.clear();
        if (newGroups != null) {
            groups.addAll(newGroups);
        }
        rebuildPositions();
        notifyDataSetChanged();
    }

    /** Removes every group. */
    public void clearGroups() {
        setGroups(null);
    }

    public void addGroup(G group, boolean notify) {
        groups.add(group);
        // Rebuilt even when notify is false, so the counts stay right and the caller can notify
        // later.
        rebuildPositions();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Maps the rows to groups again; call it after changing groups or their items directly. */
    protected void rebuildPositions() {
        positions.clear();
        for (int g = 0; g < groups.size(); g++) {
            positions.add(new int[]{g, -1});
            // For example, groups with 2 and 0 items give rows {0,-1}, {0,0}, {0,1}, {1,-1}: an
            // empty group still gets its title row.
            int count = countGroupItems(groups.get(g));
            for (int c = 0; c < count; c++) {
                positions.add(new int[]{g, c});
            }
        }
        // Hook for subclasses; HeaderFooterAdapter's own version does nothing.
        onContentChanged();
    }

    @Override
    public int getContentItemCount() {
        return positions.size();
    }

    @Override
    protected int getContentViewType(int position) {
        // Title rows have item index -1, so a negative second entry means TYPE_GROUP.
        return positions.get(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : createViewHolder(parent);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        // position is already counted from the first content row, because HeaderFooterAdapter
        // subtracts the headers before calling this.
        int[] p = positions.get(position);
        if (p[1] < 0) {
            onBindGroupViewHolder(holder, p[0]);
        } else {
            onBindChildViewHolder(holder, p[0], p[1]);
        }
    }
}
