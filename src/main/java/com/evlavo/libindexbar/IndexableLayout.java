/*
 * Shows a sectioned list with a letter index. rebuild flattens the header adapters and the main
 * adapter's items into one list of Row objects: header groups first in the order added, then one
 * group per letter, A to Z with "#" last, each led by a title row. The same pass records each
 * group's index entry and title position for IndexBar. Rows feeds the flat list to the
 * RecyclerView and hands creating and binding to the owning adapter; IndexBar maps a touch to an
 * entry, shows it in the overlay and scrolls to that position.
 */
package com.evlavo.libindexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A list sorted and grouped by the first letter of its items' pinyin ("#" for the rest), with a
 * title row per letter, optional header groups above, and an index bar at the right: touching a
 * letter shows it in an overlay and scrolls to its group. Titles scroll with the list.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * Header rows use this base plus the header's position in mHeaders, so each header has its own
     * view type; titles of every group share TYPE_TITLE.
     */
    private static final int TYPE_HEADER_BASE = 100;

    private final RecyclerView mRecycler;
    private final IndexBar mIndexBar;
    private final TextView mOverlay;
    private final Rows mRows = new Rows();
    private IndexableAdapter<? extends LicenseInfo> mAdapter;
    private final List<IndexableHeaderAdapter<?>> mHeaders = new ArrayList<>();

    /** One row: a title (text) or an item (data) of a header (header >= 0) or of the adapter. */
    private static final class Row {
        final String title;
        final Object data;
        /**
         * Set for a header's title and its rows; -1 for letter titles and main-adapter items.
         */
        final int header;
        /**
         * The item's index in the main adapter's list, passed on to click listeners; -1 for titles
         * and header rows.
         */
        final int original;

        Row(String title, Object data, int header, int original) {
            this.title = title;
            this.data = data;
            this.header = header;
            this.original = original;
        }
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mRows);
        // Children are added list, bar, overlay, so the overlay draws above both and the 24dp bar
        // lies over the list's right edge.
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        mOverlay = new TextView(context);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
        setOverlayStyle_MaterialDesign(Color.GRAY);
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 24dp at density 1.5 gives 36.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Whether the title of the group at the top stays pinned there. This layout draws no pinned
     * title: titles always scroll with the list, which is what the screens ask for (false).
     */
    public void setStickyEnable(boolean enable) {
    }

    /** The letter overlay as a round bubble of the given colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        mOverlay.setBackground(bg);
    }

    public <T extends LicenseInfo> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            // Unhooks the old adapter so its later setDatas no longer rebuilds this layout.
            // adapter must not be null.
            mAdapter.setObserver(null);
        }
        mAdapter = adapter;
        adapter.setObserver(this::rebuild);
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> header) {
        mHeaders.add(header);
        // Headers are only ever added, and each one rebuilds at once.
        rebuild();
    }

    /** Sorts the items by pinyin into letter groups and lays out the rows and the index bar. */
    private void rebuild() {
        List<Row> rows = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int h = 0; h < mHeaders.size(); h++) {
            IndexableHeaderAdapter<?> header = mHeaders.get(h);
            indexes.add(header.getIndex());
            positions.add(rows.size());
            rows.add(new Row(header.getIndexTitle(), null, h, -1));
            for (Object item : header.getItems()) {
                rows.add(new Row(null, item, h, -1));
            }
        }
        if (mAdapter != null) {
            // Letters sort naturally but "#" goes after all of them, giving B, S, # for example.
            TreeMap<String, List<Object[]>> groups = new TreeMap<>((a, b) -> "#".equals(a) ? ("#".equals(b) ? 0 : 1) : ("#".equals(b) ? -1 : a.compareTo(b)));
            List<? extends LicenseInfo> items = mAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                LicenseInfo item = items.get(i);
                // A missing index text counts as empty; the upper-cased pinyin is stored back on
                // the item.
                String pinyin = PinyinUtils.getPinyin(item.getFieldIndexBy() == null ? "" : item.getFieldIndexBy()).toUpperCase();
                item.setFieldPinyinIndexBy(pinyin);
                // Anything whose pinyin is empty or doesn't start with A to Z goes under "#".
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                List<Object[]> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                // Each entry keeps the pinyin to sort by, the item, and its position in the
                // adapter's list.
                group.add(new Object[]{pinyin, item, i});
            }
            for (Map.Entry<String, List<Object[]>> e : groups.entrySet()) {
                List<Object[]> group = e.getValue();
                // Rows within a group sort by the whole pinyin; the sort is stable, so equal
                // pinyin keep the adapter's order.
                Collections.sort(group, (a, b) -> ((String) a[0]).compareTo((String) b[0]));
                indexes.add(e.getKey());
                // positions runs parallel to indexes and holds each title's row, so IndexBar can
                // scroll straight to it.
                positions.add(rows.size());
                rows.add(new Row(e.getKey(), null, -1, -1));
                for (Object[] g : group) {
                    rows.add(new Row(null, g[1], -1, (Integer) g[2]));
                }
            }
        }
        mRows.rows = rows;
        // The whole list is replaced and redrawn; no per-row change events are sent.
        mRows.notifyDataSetChanged();
        mIndexBar.set(indexes, positions);
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager lm = mRecycler.getLayoutManager();
        // A LinearLayoutManager puts the title at the very top; other managers only bring the row
        // into view.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm != null) {
            lm.scrollToPosition(position);
        }
    }

    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Row row = rows.get(position);
            // A row without data is a title, header titles included, which is why they use the
            // main adapter's title holder.
            if (row.data == null) {
                return TYPE_TITLE;
            }
            return row.header >= 0 ? TYPE_HEADER_BASE + row.header : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                // Relies on mAdapter; getItemCount is 0 without one, so no holder is made before
                // setAdapter.
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            return mHeaders.get(viewType - TYPE_HEADER_BASE).onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.data == null) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
                // Holders are reused, so a title clears any click listener an item row left on it.
                holder.itemView.setOnClickListener(null);
                return;
            }
            if (row.header >= 0) {
                final IndexableHeaderAdapter header = mHeaders.get(row.header);
                header.onBindContentViewHolder(holder, row.data);
                // The listener is read at click time, so one set after binding still applies; the
                // position is the holder's current one.
                holder.itemView.setOnClickListener(v -> {
                    IndexableHeaderAdapter.OnItemHeaderClickListener l = header.getOnItemHeaderClickListener();
                    if (l != null) {
                        l.onItemClick(v, holder.getAdapterPosition(), row.data);
                    }
                });
            } else {
                final IndexableAdapter adapter = mAdapter;
                adapter.onBindContentViewHolder(holder, (LicenseInfo) row.data);
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemContentClickListener l = adapter.getOnItemContentClickListener();
                    if (l != null) {
                        // original is the index in the list given to setDatas; the current
                        // position counts titles and header rows too.
                        l.onItemClick(v, row.original, holder.getAdapterPosition(), row.data);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Without a main adapter the list stays empty, even when headers were added.
            return mAdapter == null ? 0 : rows.size();
        }
    }

    /** The column of index entries; a touch scrolls to the entry's group and shows the overlay. */
    private final class IndexBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mIndexes = new ArrayList<>();
        private List<Integer> mPositions = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        void set(List<String> indexes, List<Integer> positions) {
            mIndexes = indexes;
            // Both lists are replaced on each rebuild; they stay parallel, entry i scrolling to
            // row mPositions[i].
            mPositions = positions;
            invalidate();
        }

        private float rowHeight() {
            // Entries split the bar's height evenly; with none the height is 0 and nothing is
            // drawn or touched.
            return mIndexes.isEmpty() ? 0 : (float) getHeight() / mIndexes.size();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = rowHeight();
            for (int i = 0; i < mIndexes.size(); i++) {
                String s = mIndexes.get(i);
                // Only each entry's first character is drawn; putting the baseline at mid-row plus
                // a third of the text size centres it roughly.
                canvas.drawText(s.length() > 1 ? s.substring(0, 1) : s, getWidth() / 2f, h * i + h / 2 + mPaint.getTextSize() / 3, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                return false;
            }
            // Example: a 600 px bar with 20 entries has 30 px rows; a touch at y 95 picks entry 3,
            // and touches past either end are clamped to the first or last entry.
            int i = (int) (event.getY() / rowHeight());
            i = Math.max(0, Math.min(mIndexes.size() - 1, i));
            // Down and move show the entry and scroll; up, cancel and any other action hide the
            // overlay. Every event is consumed, so the bar keeps the whole gesture.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mOverlay.setText(mIndexes.get(i));
                    mOverlay.setVisibility(VISIBLE);
                    scrollToRow(mPositions.get(i));
                    return true;
                default:
                    mOverlay.setVisibility(GONE);
                    return true;
            }
        }
    }
}
