/*
 * Dialog that lays out share items in a three-column grid. A tapped item goes to the overridable
 * onShareItemSelected, which by default passes the item's channel and message to the app share
 * helper's share(), and then the dialog dismisses itself. Without a header it uses the default
 * theme and a plain grid. With a header it uses the myDialog style and a transparent layout with a
 * white title and white labels, and tapping the last item shows a copy toast.
 */
package com.evlavo.piggy.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavo.api.R;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.share.entity.ShareItem;
import com.evlavo.share.entity.ShareMsg;

import java.util.List;

/**
 * 分享选择对话框
 */
public class ShareChooserDialog extends Dialog implements AdapterView.OnItemClickListener {
    protected Context context;               // 上下文对象
    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    protected ShareChooserAdapter adapter;   // 分享列表适配器
    protected List<ShareItem> items;         // 需要显示分享项
    protected IShareActionListener shareListener;
    protected Object extra;
    /**
     * Forwarded to share() as fromSource for analytics.
     */
    protected String source;
    /**
     * Set for the video share chooser: a title above the grid, white text over a transparent
     * background, and a copied toast for the last item (the copy-link entry).
     */
    protected String header;

    /**
     * header stays null here, which selects the plain layout and default theme.
     */
    public ShareChooserDialog(Context context, List<ShareItem> items, IShareActionListener shareListener, String source) {
        super(context);
        this.context = context;
        this.items = items;
        this.shareListener = shareListener;
        this.source = source;
    }

    public ShareChooserDialog(Context context, List<ShareItem> items, IShareActionListener shareListener, String source, String header) {
        super(context, R.style.myDialog);
        this.context = context;
        this.items = items;
        this.shareListener = shareListener;
        this.source = source;
        this.header = header;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this comes before either
        // addContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full width, height fitted to the content, centred on screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        final GridView gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(DensityUtils.dip2px(30.0F));
        gridView.setSelector(context.getResources().getDrawable(R.drawable.transparent_drawable));

        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtils.dip2px(context.getResources().getDimension(R.dimen.aty_horizontal_margin));
        if (header == null) {
            // Horizontal padding is half the vertical padding. The header branch drops the top
            // padding because the title's 16dp bottom padding gives that spacing.
            gridView.setPadding(padding / 2, padding, padding / 2, padding);
            addContentView(gridView, lp);
        } else {
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setPadding(padding / 2, 0, padding / 2, padding);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setBackgroundColor(Color.TRANSPARENT);
            title.setText(header);
            title.setTextColor(Color.WHITE);
            title.setTextSize(DensityUtils.sp2px(context, 8));
            title.setPadding(0, 0, 0, DensityUtils.dip2px(16));
            title.setGravity(Gravity.CENTER);
            linearLayout.addView(title, lp);
            linearLayout.addView(gridView, lp);
            addContentView(linearLayout, lp);
        }
        // items must be non-null here, and again in onItemClick's size checks.
        adapter = new ShareChooserAdapter(context, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions are ignored. Otherwise the share starts first, then the toast
        // shows, then the dialog dismisses, even when a subclass defers the share to a permission
        // callback.
        if (position >= 0 && position < items.size()) {
            ShareItem item = items.get(position);
            onShareItemSelected(item);
            // The copy toast assumes the last item is the copy-link entry.
            if (header != null && position == items.size() - 1) {
                Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        }
    }

    /**
     * 元素点击响应
     * @param item 点击项
     */
    protected void onShareItemSelected(ShareItem item){
        shareItem(item);
    }

    protected void shareItem(ShareItem item) {
        final ShareMsg msg = item.shareMsg;
        // item.type is the channel number. The description goes in as the text and the share
        // content as the web URL; item.shareMsg must be non-null.
        GlobalApp.getApp().getShareHelper().share(context, item.type,
                msg.getShareTitle(), msg.getShareDesc(),
                msg.getShareContent(), msg.getShareIcon(), shareListener, source);
    }

    /**
     * 分享呈现适配器
     */
    private class ShareChooserAdapter extends AbsAdp<ShareItem> {
        /**
         * Supplies AbsAdp with the grid item layout and a new holder for each item view.
         */
        public ShareChooserAdapter(Context context, List<ShareItem> data) {
            super(context, data);
        }

        @Override
        protected View getViewFromXml(int position, ViewGroup parent) {
            return this.mLf.inflate(evlavo.android.piggy.R.layout.item_share_gride, null);
        }

        @Override
        protected AbsViewHolder<ShareItem> getViewHolder() {
            return new ShareItemHolder();
        }

    }


    /**
     * 元素视图保持器
     */
    class ShareItemHolder extends AbsViewHolder<ShareItem> {
        ImageView icon;
        TextView title;

        @Override
        protected void initData(ShareItem data, boolean isToBeFilled) {
            bind(data, isToBeFilled);
        }

        @Override
        protected void initView(View view, int position) {
            // Views found here are filled later in bind.
            icon = (ImageView) view.findViewById(evlavo.android.piggy.R.id.iv_share_item_img);
            title = (TextView) view.findViewById(evlavo.android.piggy.R.id.tv_share_item_title);
        }

        protected void bind(ShareItem data, boolean isToBeFilled) {
            icon.setImageResource(data.img);
            title.setText(data.title);
            // The channel number is stored as the icon's tag.
            icon.setTag(data.type);
            //通过enable状态值来设置是否给不可点击提示
            icon.setEnabled(data.enable);
            // White labels appear only in header mode, to match the transparent background.
            if (header != null) {
                title.setTextColor(Color.WHITE);
            }
        }
    }
}
