/*
 * Lists discussion groups from a list of QqDetail. Row n gets the fixed Chinese group title
 * followed by n, with the group number shown beneath it. Tapping a row opens the group card in the
 * messaging app when SysUtils.checkAPK finds that app's package. When the app is absent, or
 * starting the intent throws, the number is copied to the clipboard and a pop-up message is shown
 * instead.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavo.datalib.entity.QqDetail;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class QqGroupAdp extends BaseAdapter {

    private Context context;
    private List<QqDetail> qqList;

    public QqGroupAdp(Context context, List<QqDetail> qqDetials) {
        this.context = context;
        this.qqList = qqDetials;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is kept by reference. It must be non-null, and
        // changes to it appear once the adapter is refreshed.
        return qqList.size();
    }

    @Override
    public Object getItem(int position) {
        return qqList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QqViewHolder holder = new QqViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qq_lay, null);
            holder.groupNameText = (TextView) convertView.findViewById(R.id.tvQQgroup);
            holder.qqNumText = (TextView) convertView.findViewById(R.id.tv_qq_num);
            convertView.setTag(holder);
        } else {
            holder = (QqViewHolder) convertView.getTag();
        }
        // Numbering is position + 1, so titles count from 1 in list order.
        holder.groupNameText.setText("官方QQ讨论群" + String.valueOf(position + 1));
        holder.qqNumText.setText(qqList.get(position).getNum());
        // A new listener is set on every bind. A recycled row therefore acts on its current
        // position, which the final parameter captures.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the list again at click time, at the position captured
                // when the row was bound.
                String qqNum = qqList.get(position).getNum();
                if (SysUtils.checkAPK("com.tencent.mobileqq", context)) {
                    try {
                        // The app-specific URI carries the group number as its uin parameter.
                        String uri = "mqqapi://card/show_pslcard?src_type=internal&uin=" + qqNum + "&version=1&card_type=group&source=external";
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                    } catch (Exception e) {
                        SysUtils.copyText(context, qqNum);
                        LogUtils.pop("已复制到剪切板1");
                    }

                } else {
                    SysUtils.copyText(context, qqNum);
                    LogUtils.pop("已复制到剪切板");
                }
            }
        });
        return convertView;
    }

    private class QqViewHolder {
        TextView groupNameText, qqNumText;
    }

}
