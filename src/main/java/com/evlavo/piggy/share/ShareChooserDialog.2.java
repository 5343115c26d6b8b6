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

import java.util.List;

/**
 * Centered three-column share chooser over a transparent background, built in code rather than
 * from a layout.
 */
public class ShareChooserDialog extends Dialog implements AdapterView.OnItemClickListener {
	protected Context context;
	protected String source;
	protected List<ShareItem> items;
	protected ShareChooserAdapter adapter;
	protected IShareActionListener shareListener;

	public ShareChooserDialog(Context context, List<ShareItem> items, IShareActionListener listener, String source) {
		super(context, R.style.myDialog);
		this.context = context;
		this.items = items;
		this.shareListener = listener;
		this.source = source;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content is added, so this comes before
		// addContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.getWindow().setGravity(Gravity.CENTER);
		GridView mGridView = new GridView(context); // 新建新的选择弹框样式
		mGridView.setBackgroundColor(Color.TRANSPARENT); // 设置弹框背景透明
		mGridView.setNumColumns(3); // 设置列数
		mGridView.setHorizontalSpacing(DensityUtils.dip2px(30));
		mGridView.setSelector(context.getResources().getDrawable(R.drawable.transparent_drawable));
		ViewGroup.LayoutParams relativeParams = new ViewGroup.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The dimension is passed through dip2px again, then half of it pads each side of the grid
		// and the full value pads the bottom.
		int padding = DensityUtils.dip2px(context.getResources().getDimension(R.dimen.aty_horizontal_margin));
		mGridView.setPadding(padding / 2, 0, padding / 2, padding);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		TextView title = new TextView(context);
		title.setBackgroundColor(Color.TRANSPARENT);
		title.setText("分享视频至");
		title.setTextColor(Color.WHITE);
		title.setTextSize(DensityUtils.sp2px(context, 8));
		title.setPadding(0, 0, 0, DensityUtils.dip2px(16));
		title.setGravity(Gravity.CENTER);

		// The same LayoutParams object is used for the title, the grid and the content root.
		linearLayout.addView(title, relativeParams);
		linearLayout.addView(mGridView, relativeParams);
		this.addContentView(linearLayout, relativeParams);
		adapter = new ShareChooserAdapter(context, items);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		// Ignores positions outside the item list.
		if (position < 0 || position >= items.size()) {
			return;
		}
		onShareItemSelected(items.get(position));
		// The copy toast assumes the last item is the copy-link entry; it shows for that position
		// only.
		showCopiedToast(position);
		// Dismisses right after dispatch, even when a subclass defers the actual share.
		this.dismiss();
	}

	/**
	 * 子类可选择重载该方法以对点击事件作出额外响应
	 */
	protected void onShareItemSelected(ShareItem shareItem) {
		shareItem(shareItem);
	}

	/**
	 * Requires shareItem.shareMsg to be non-null; all share fields come from it.
	 */
	protected void shareItem(ShareItem shareItem) {
		GlobalApp.getApp().getShareHelper().share(context, shareItem.type, shareItem.shareMsg.getShareTitle(),
				shareItem.shareMsg.getShareDesc(), shareItem.shareMsg.getShareContent(),
				shareItem.shareMsg.getShareIcon(), shareListener, source);
	}

	private void showCopiedToast(int position) {
		if (position == items.size() - 1) {
			Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
		}
	}

	private class ShareChooserAdapter extends AbsAdp<ShareItem> {

		public ShareChooserAdapter(Context context, List<ShareItem> dataList) {
			super(context, dataList);
		}

		@Override
		protected AbsViewHolder<ShareItem> getViewHolder() {

			return new ShareChooserItemHolder();
		}

		@Override
		protected View getViewFromXml(int position, ViewGroup parent) {
			return mLf.inflate(evlavo.android.piggy.R.layout.item_share_gride, null);
		}
	}

	class ShareChooserItemHolder extends AbsViewHolder {
		ImageView iconView;
		TextView titleView;

		@Override
		protected void initData(Object newData, boolean smoothScroll) {
			bindItem((ShareItem) newData, smoothScroll);
		}

		@Override
		protected void initView(View view, int vtype) {
			iconView = (ImageView) view.findViewById(evlavo.android.piggy.R.id.iv_share_item_img);
			titleView = (TextView) view.findViewById(evlavo.android.piggy.R.id.tv_share_item_title);
		}

		protected void bindItem(ShareItem model, boolean isChecked) {
			iconView.setImageResource(model.img);
			titleView.setText(model.title);
			iconView.setTag(model.type);
			// Disabling the icon does not stop the grid item click, which onItemClick handles.
			iconView.setEnabled(model.enable);
			titleView.setTextColor(Color.WHITE);
		}
	}
}
