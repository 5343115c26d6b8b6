/*
 * A single-choice BaseAdapter over TagInfo answers. Each row is inflated once, its child views are
 * cached in a TagViewHolder stored as the view's tag, and it is rebound when reused. The row whose
 * position equals selectedPos gets the red tag background, red text and a visible check icon. All
 * other rows get the white background, dark text and no icon. setSelectedPos refreshes the list so
 * the marking follows the new value.
 */
package com.evlavo.piggy.adp.label;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.label.TagInfo;

import evlavo.android.piggy.R;

import java.util.List;

public class TagChoiceAdp extends BaseAdapter {

    private List<TagInfo> tags;
    private Context context;
    /**
     * -1 matches no position, so no tag is marked until setSelectedPos is called.
     */
    private int selectedPos = -1;

    public TagChoiceAdp(Context context, List<TagInfo> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag_choice, null);
            holder = new TagViewHolder();
            holder.descView = convertView.findViewById(R.id.tv_tag_desc);
            holder.selectedView = convertView.findViewById(R.id.iv_tag_selected);
            convertView.setTag(holder);
        }else{
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.descView.setText(tags.get(position).getAnswerDesc());
        // Both branches set the background, the text colour and the icon visibility, so a recycled
        // view never keeps the styling of the row it showed before.
        if (selectedPos == position){
            holder.descView.setBackgroundResource(R.drawable.rectangle_red_tag_select);
            holder.descView.setTextColor(Color.parseColor("#F15A51"));
            holder.selectedView.setVisibility(View.VISIBLE);
        }else{
            holder.descView.setBackgroundResource(R.drawable.rectangle_white_tag_unselect);
            holder.descView.setTextColor(Color.parseColor("#222430"));
            holder.selectedView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class TagViewHolder{
        TextView descView;
        ImageView selectedView;
    }
}
