package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavo.piggy.html5.entity.TabData;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

/* ****************************************************************************
 * Description:
 *      Adapter for Tab choice spinner .
 **************************************************************************** */
public class TabSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<TabData> tabs = new ArrayList<TabData>();

    /**
     * The given list is kept by reference, not copied, so changes by the caller show up here.
     */
    public TabSpinnerAdapter(Context context, List<TabData> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    /**
     * This clears the caller's list itself and does not notify. Call notifyDataSetChanged
     * afterwards if the view is showing.
     */
    public void clearTabs() {
        tabs.clear();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * TextView as the spinner item`s layout.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        // The dropdown and the closed spinner use different layouts. The tag makes sure a recycled
        // view is reused only for the same kind.
        if (convertView == null || !"DROPDOWN".equals(convertView.getTag().toString())) {
            // Inflate the view from a predefined XML layout
            view = LayoutInflater.from(context).inflate(R.layout.toolbar_spinner_item_dropdown,
                    parent, false);
            view.setTag("DROPDOWN");
        } else {
            view = convertView;
        }
        // Set up the text
        ((TextView) view.findViewById(android.R.id.text1)).setText(tabNameAt(position));

        return view;
    }

    /**
     * TextView as the spinner item`s layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The same check as the dropdown, with the "NON_DROPDOWN" tag for the closed spinner
        // layout.
        if (convertView == null || !"NON_DROPDOWN".equals(convertView.getTag().toString())) {
            // Inflate the view from a predefined XML layout
            view = LayoutInflater.from(context).inflate(R.layout.toolbar_spinner_item_actionbar,
                    parent, false);
            view.setTag("NON_DROPDOWN");
        } else {
            view = convertView;
        }
        // Set up the text
        ((TextView) view.findViewById(android.R.id.text1)).setText(tabNameAt(position));

        return view;
    }

    /**
     * tab name for the item at the given index, empty if out of range.
     */
    private String tabNameAt(int index) {
        // An out-of-range index yields an empty name instead of throwing.
        return (index >= 0 && index < tabs.size()) ? tabs.get(index).getTabName() : "";
    }

    /* ----------------------------------------------------------------------------
     * 刷新数据
     * ---------------------------------------------------------------------------- */
    public void setTabs(List<TabData> mtabs) {
        // This replaces the reference, and later clearTabs calls act on this new list.
        this.tabs = mtabs;
        notifyDataSetChanged();
    }
}
