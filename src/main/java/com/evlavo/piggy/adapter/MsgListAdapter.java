/*
 * Binds MsgListBean messages to list rows through the AbsAdp base. getViewFromXml inflates each
 * row and getViewHolder supplies the holder. In the holder, initView finds the child views and
 * initData casts the item and binds it. A message with a picture shows the image in place of its
 * text.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.imageloader.ImageOptions;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.entity.MsgListBean;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * @ClassName MsgListAdapter
 * @Description 消息列表适配器
 */
public class MsgListAdapter extends AbsAdp<MsgListBean> {
    private Context context;
    /**
     * Static, so every instance shares one set of options: a placeholder, disk and memory caching,
     * and RGB_565 bitmaps, which use two bytes per pixel and no alpha.
     */
    private static ImageOptions DEFAULT_OPTIONS = new ImageOptions.Builder().setPlaceholderRes(R.drawable.theme_bg).setDiskCache(true)
            .setCacheInMemory(true).setConfig(Bitmap.Config.RGB_565).build();


    public MsgListAdapter(Context ctx, List<MsgListBean> data) {
        super(ctx, data);
        this.context = ctx;
    }

    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        // Inflated without a parent, so the row is built without the list's layout params.
        return mLf.inflate(R.layout.item_msg_list, null);
    }

    @Override
    protected AbsViewHolder<MsgListBean> getViewHolder() {
        return new MsgListViewHolder();
    }


    public class MsgListViewHolder extends AbsViewHolder {
        private ImageView arrowView;
        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;

        @Override
        protected void initData(Object obj, boolean isThis) {
            MsgListBean msgBean = (MsgListBean) obj;
            bindBean(msgBean, isThis);
        }

        @Override
        protected void initView(View parent, int type) {
            arrowView = (ImageView) parent.findViewById(R.id.ivArrow);
            imageView = (ImageView) parent.findViewById(R.id.ivImg);
            titleView = (TextView) parent.findViewById(R.id.tvTitle);
            contentView = (TextView) parent.findViewById(R.id.tvContent);
            timeView = (TextView) parent.findViewById(R.id.tvTime);
        }

        protected void bindBean(MsgListBean data, boolean isThis) {
            timeView.setText(data.getMsgEntity().getCreateDate());
            titleView.setText(data.getMsgEntity().getMessagetitle());

            // Image and text are exclusive. A non-empty picture URL shows the image and hides the
            // content; otherwise the content text shows and the image is hidden.
            if (!StrUtils.isEmpty(data.getMsgEntity().getPicUrl())) {
                imageView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                ImageLoadHelper.loadImageWithOptions(data.getMsgEntity().getPicUrl(), imageView, DEFAULT_OPTIONS);
            } else {
                imageView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // Content longer than 100 characters is cut. For example, 150 characters become
                // the first 100 plus "...", 103 in all. Content of exactly 100 characters is shown
                // whole.
                if(!StrUtils.isEmpty(data.getMsgEntity().getContent()) && data.getMsgEntity().getContent().length() > 100){
                    contentView.setText(data.getMsgEntity().getContent().substring(0,100)+"...");
                }else{
                    contentView.setText(data.getMsgEntity().getContent());
                }
            }
            // The arrow shows only when the message carries a non-empty directive.
            if (StrUtils.isEmpty(data.getMsgEntity().getDirective())){
                arrowView.setVisibility(View.GONE);
            }else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }
}
