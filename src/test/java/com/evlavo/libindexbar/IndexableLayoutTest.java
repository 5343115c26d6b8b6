/*
 * Builds an IndexableLayout with a content adapter and a header adapter, then reads every row back
 * by creating and binding a holder for each position through the list's own adapter, with no
 * scrolling or layout. The expected rows show the header group first, even though it is added
 * after the data. Letter groups follow in alphabetical order, and a name whose pinyin starts with
 * no letter goes under # at the end. A click on a bound row reports the item's position in the
 * list that was passed to setDatas.
 */
package com.evlavo.libindexbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Items are grouped by the first letter of their pinyin, after the header group; a click names the item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndexableLayoutTest {

    /**
     * Indexed by its name; the layout writes the computed pinyin back through
     * setFieldPinyinIndexBy, and the test reads it from the pinyin field.
     */
    static class City implements LicenseInfo {
        final String name;
        String pinyin;

        City(String name) {
            this.name = name;
        }

        @Override public String getFieldIndexBy() { return name; }
        @Override public void setFieldIndexBy(String s) { }
        @Override public void setFieldPinyinIndexBy(String s) { pinyin = s; }
    }

    /**
     * A bare holder: every row is a TextView whose text the bind methods set.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View v) {
            super(v);
        }
    }

    @Test
    public void citiesAreGroupedByPinyinLetterAndClicksGiveTheirOriginalPosition() {
        IndexableLayout layout = new IndexableLayout(RuntimeEnvironment.getApplication());
        final List<String> clicked = new ArrayList<>();
        IndexableAdapter<City> adapter = new IndexableAdapter<City>() {
            @Override public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) { return new Holder(new TextView(parent.getContext())); }
            @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) { return new Holder(new TextView(parent.getContext())); }
            // Titles get a T: prefix so group headers can be told apart from items in the shown
            // list.
            @Override public void onBindTitleViewHolder(RecyclerView.ViewHolder h, String title) { ((TextView) h.itemView).setText("T:" + title); }
            @Override public void onBindContentViewHolder(RecyclerView.ViewHolder h, City c) { ((TextView) h.itemView).setText(c.name); }
        };
        // Records the original position, the current position and the name of each clicked item.
        adapter.setOnItemContentClickListener((v, original, current, c) -> clicked.add(original + ":" + current + ":" + c.name));
        layout.setAdapter(adapter);
        adapter.setDatas(Arrays.asList(new City("上海"), new City("北京"), new City("Berlin"), new City("1号城"), new City("保定")));
        IndexableHeaderAdapter<String> hot = new IndexableHeaderAdapter<String>("热", "热门城市", Arrays.asList("深圳")) {
            @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) { return new Holder(new TextView(parent.getContext())); }
            @Override public void onBindContentViewHolder(RecyclerView.ViewHolder h, String s) { ((TextView) h.itemView).setText(s); }
        };
        layout.addHeaderAdapter(hot);

        // The layout's first child is taken to be its list.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> shown = new ArrayList<>();
        RecyclerView.ViewHolder clickedHolder = null;
        // Each row gets a fresh holder of its own view type and is bound at once, so every row is
        // read, not only those a layout would show.
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.onCreateViewHolder(list, rows.getItemViewType(i));
            rows.onBindViewHolder(h, i);
            shown.add(((TextView) h.itemView).getText().toString());
            if ("北京".equals(shown.get(i))) {
                clickedHolder = h;
            }
        }
        // Within B the order is 保定, 北京, Berlin, sorted by pinyin rather than by input order.
        assertEquals("[T:热门城市, 深圳, T:B, 保定, 北京, Berlin, T:S, 上海, T:#, 1号城]", shown.toString());
        // getItems keeps the order given to setDatas, so index 1 is still 北京 after the rows are
        // sorted.
        assertEquals("BEIJING", adapter.getItems().get(1).pinyin);
        clickedHolder.itemView.performClick();
        assertEquals(1, clicked.size());
        // 北京 was second in the list given to setDatas
        assertEquals("1:", clicked.get(0).substring(0, 2));
    }
}
