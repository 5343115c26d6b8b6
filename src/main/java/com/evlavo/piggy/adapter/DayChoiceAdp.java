/*
 * Supplies a list of 28 cells labelled 1 to 28, one for each day a monthly transaction can be set
 * on, and highlights at most one of them. The caller sets selectedPos and then refreshes the list.
 * getView reads that field on every bind and restyles each recycled cell for either state.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import evlavo.android.piggy.R;

/**
 * 每月交易选择日
 */
public class DayChoiceAdp extends BaseAdapter {

    private Context context;

    private int selectedPos = -1;// 选中的位置

    public DayChoiceAdp(Context context) {
        this.context = context;
    }

    public void setSelectedPos(int selectedPos) {
        // Does not refresh the adapter itself. A value of -1, or any value outside 0..27, leaves
        // every cell unhighlighted.
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        // The count is fixed, so positions 0 to 27 map to the day labels 1 to 28.
        return 28;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DayViewHolder holder = null;

        if (convertView == null) {
            // The row is inflated with no parent, so the layout_* attributes on the item's root
            // are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_day_choice, null);
            holder = new DayViewHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.tvDay);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        holder.dayText.setText(String.valueOf(position + 1));

        // Both branches set the background and the text colour, because a recycled cell may still
        // carry the other state; the plain state uses opaque white.
        if (selectedPos == position) {
            holder.dayText.setBackgroundResource(R.drawable.day_chose_selector_bg);
            holder.dayText.setTextColor(0xffffffff);
        } else {
            holder.dayText.setBackgroundColor(0xffffffff);
            holder.dayText.setTextColor(Color.parseColor("#1a1a1a"));
        }

        return convertView;
    }

    private class DayViewHolder {
        TextView dayText;
    }

}
