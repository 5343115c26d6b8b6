/*
 * Feeds an ExpandableListView with fund-group headers and, under each header, fund names. Groups
 * come from groupList and children from the parallel childList, so the two lists must line up by
 * index. Headers are TextViews built in code, with a fold or develop arrow on the right depending
 * on whether the group is expanded. Child rows are inflated from a layout and keep their holder in
 * the view tag, so a recycled row skips the lookups.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.lib.utils.DensityUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class FundListExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate child rows, build header TextViews and load the arrow drawables.
     */
    private Context context;

    private List<String> groupList;
    private List<List<FundInnerConfig>> childList;

    /**
     * A single holder field is shared by every child view and only lasts for one getChildView
     * call.
     */
    ChildViewHolder holder;

    public FundListExpandAdapter(Context context, List<String> groupList, List<List<FundInnerConfig>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        // groupList must not be null; an empty list shows no groups.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList must hold one list per group, in the same order as groupList, or this throws.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the FundInnerConfig itself, the same object whose name getChildView shows.
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change when groups are inserted or reordered.
        return groupPosition;
    }

    /**
     * Child ids repeat between groups, so they are stable only inside one group even though
     * hasStableIds returns true.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group views are built fresh each time and convertView is ignored, so no state carries
        // over from a recycled header.
        TextView tv = createGroupView();
        Drawable drawable;
        if (isExpanded) {
            // The fold icon marks an expanded group and develop a collapsed one.
            drawable = context.getResources().getDrawable(R.drawable.fold);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.develop);
        }
        // Compound drawables need bounds before setCompoundDrawables; the drawable's minimum size
        // is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setText(groupList.get(groupPosition));
        tv.setCompoundDrawables(null, null, drawable, null);
        // The 8 is in pixels, not dp.
        tv.setCompoundDrawablePadding(8);

        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the layout params from
            // the row's root element.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_robot_fund_name, null);
            holder = new ChildViewHolder();
            holder.fundNameText = (TextView) convertView.findViewById(R.id.tv_fund_name);
            // The holder is stored on the view, so a recycled convertView skips findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Each child row shows only the fund name of its FundInnerConfig.
        holder.fundNameText.setText(childList.get(groupPosition).get(childPosition).getFundName());

        return convertView;
    }

    private static class ChildViewHolder {
        TextView fundNameText;
    }

    private TextView createGroupView() {
        // The header wraps its text in both width and height.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        // 垂直居中、靠左
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // 设置文本向后缩进的像素数
        textView.setPadding(DensityUtils.dip2px(18), 10, 35, 10);
        // In the padding set just before, only the left 18 goes through dip2px; the 10, 35 and 10
        // are raw pixels.
        textView.setTextColor(Color.parseColor("#333333"));
        // The size is in sp, the unit setTextSize(float) uses.
        textView.setTextSize(12);
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so child click callbacks are not delivered.
        return false;
    }
}
