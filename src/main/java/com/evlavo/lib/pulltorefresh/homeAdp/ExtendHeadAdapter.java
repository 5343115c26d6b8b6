/*
 * A RecyclerView adapter whose rows come from a SparseArrayCompat of HomeItem, where each key
 * doubles as the row's view type and every row inflates the same layout holding a nested
 * RecyclerView. Binding a row turns that HomeItem's data list into HomeNavi entries shown in a
 * horizontal list. The first bind creates the inner adapter and a scroll listener that snaps to
 * whole items. Later binds only swap the inner data. The nested view and its adapter are kept in
 * fields taken from the first bound holder and are shared by every later bind and by
 * resetPostionHeadNavi. A tap on an item may open login first for some titles, then records an
 * analytics event for its position and dispatches the item's link.
 */
package com.evlavo.lib.pulltorefresh.homeAdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.label.home.HomeNavi;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.HomeItem;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.push.PushDispatcher;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

public class ExtendHeadAdapter extends CommonAdapter<HomeItem>
{
	/**
	 * Used to build the inner layout manager and as the launch context for login and link
	 * dispatch.
	 */
	Context				                        mContext;
	private CommonAdapter<HomeNavi>             adapter;
	private RecyclerView                        recyclerView;
	/**
	 * Its keys act as view types: convert reads the key at a position, then fetches the item by
	 * that key.
	 */
	SparseArrayCompat<HomeItem>                 mListData;
	/**
	 * A quarter of the screen width, so four items fill one screen. For example, a width of 1080
	 * pixels gives 270 per item. It is also the step the snap listener aligns to.
	 */
	private int		                            itemNaviWidth;//每个icon的宽度
	public static final int                     TYPE_HEAD_NAVI = 1;//头部


	public class StoryHolder extends ViewHolder
	{

		public StoryHolder(View itemView)
		{
			super(itemView);
		}
	}

	public class CommSimpleRecyclerHolder extends ViewHolder
	{

		public CommSimpleRecyclerHolder(View itemView)
		{
			super(itemView);
		}

	}

	public ExtendHeadAdapter(Context context, SparseArrayCompat<HomeItem> listData)
	{
		super(ViewGroup.LayoutParams.MATCH_PARENT,listData);
		mContext = context;
		mListData = listData;
		itemNaviWidth = SysUtils.getWidth(context)/4;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Every view type uses the same layout, and its root is later cast to RecyclerView, so
		// that layout's root must be a RecyclerView.
		return new CommSimpleRecyclerHolder(getHolderRoot(parent,R.layout.item_home_recyclerview_single));
	}

	@Override
	public int getItemViewType(int position)
	{
		// Returns the key, not the position. With keys {1}, position 0 reports type 1, the value
		// of TYPE_HEAD_NAVI.
		return mListData.keyAt(position);
	}

	public SparseArrayCompat<HomeItem>  getHeadListData()
	{
		return mListData;
	}

	@Override
	protected void convert(ViewHolder holder, int position)
	{
		int type = mListData.keyAt(position);
		setTypeHeadNavi(holder,type);
	}

	private void setTypeHeadNavi(ViewHolder holder, int type)
	{
		HomeItem homeItem = mListData.get(type);
		// Only the first bound holder's view is kept. Later binds reuse it even if another holder
		// is passed.
		if(recyclerView==null)
			recyclerView = (RecyclerView) holder.itemView;
		// The item's data must be a List of HomeNavi. It is copied into a map keyed 0..n-1 so the
		// inner convert can look entries up by adapter position.
		List homeNavi = (List)homeItem.getData();
		final SparseArrayCompat<HomeNavi> homeNavis = new SparseArrayCompat<HomeNavi>();
		for(int i=0;i<homeNavi.size();i++)
		{
			homeNavis.put(i,(HomeNavi)homeNavi.get(i));
		}
		// After the first bind, only the data changes. The layout manager, adapter and scroll
		// listener are not created again.
		if(this.adapter!=null)
		{
			this.adapter.setDatas(homeNavis);
		}else {
			final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			recyclerView.setLayoutManager(linearLayoutManager);
			this.adapter = new CommonAdapter<HomeNavi>(R.layout.item_home_header_navi,homeNavis) {
				@Override
				public void onBindViewHolder(ViewHolder holder, int position) {
					super.onBindViewHolder(holder, position);
				}
				@Override
				protected void convert(ViewHolder holder, final int position) {
					// Forces each item's width to itemNaviWidth. The cast needs ll_navi_img to be
					// the direct child of the RecyclerView, the only case in which its params are
					// RecyclerView.LayoutParams.
					LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_navi_img);
					RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layout.getLayoutParams();
					lp.width = itemNaviWidth;
					layout.setLayoutParams(lp);
					TextView textView = (TextView) holder.getView(R.id.tv_navi_name);
					final HomeNavi info = homeNavis.get(position);
					// A missing entry shows a blank title. No image is loaded and no click
					// listener is set for it.
					if(info != null) {
						String picUrl = info.picUrl;
						textView.setText(info.title);
						if (!StrUtils.isEmpty(picUrl)) {
							ImageView imageView = (ImageView) holder.getView(R.id.iv_navi_img);
							ImageLoadHelper.loadImage(picUrl, imageView);
						}
						layout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String urlLink = info.urlLink;
								// An empty link makes the tap do nothing, not even analytics.
								if (!StrUtils.isEmpty(urlLink)) {
									// Titles that contain any of four keywords need a logged-in
									// user. Otherwise login opens and the method returns before
									// analytics and dispatch run.
									if (!StrUtils.isEmpty(info.title) &&
											(info.title.contains("优惠券") || info.title.contains("签到") || info.title.contains("勋章") || info.title.contains("会员"))) {
										if (!UserHelper.isLoggedIn()) {
											//跳转登陆页面
											Bundle bundle = IntentLauncher.buildBundle("", "IT_FROM_TRADE", true);
											IntentLauncher.startFromContext(ExtendHeadAdapter.this.mContext, AtyLogin.class, bundle, 0);
											return;
										}
									}
									clickAnalytics(position);
									PushDispatcher dispatcher = new PushDispatcher(ExtendHeadAdapter.this.mContext, null);
									dispatcher.dispatchUrlOrCmd(urlLink, null, false);
								}
							}
						});
					}else {
						textView.setText(" ");
					}
				}
			};

			recyclerView.setAdapter(this.adapter);
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
				}
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// Once scrolling stops, the list scrolls to the nearest multiple of
					// itemNaviWidth, so items line up with the screen edge.
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						if (adapter != null && linearLayoutManager !=null && recyclerView !=null) {
							int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
							if(firstPosition == -1){
								return;
							}
							View view = linearLayoutManager.findViewByPosition(firstPosition);
							if(view== null){
								return;
							}
							int itemWidth = view.getWidth();
							// Example with widths of 270: position 2 and left -100 give
							// (540+100)%270 = 100, which is at most 135, so the list scrolls by
							// -100. Left -200 gives 200, so it scrolls forward by 70 to the next
							// item.
							int offset = (firstPosition * itemWidth - view.getLeft())%itemNaviWidth;
							if (offset != 0) {
								if (Math.abs(offset) <= itemNaviWidth / 2) {
									recyclerView.smoothScrollBy(-offset, 0);
								} else {
									if (offset > 0) {
										recyclerView.smoothScrollBy(itemNaviWidth-offset, 0);
									} else {
										// Java's % keeps the sign of the dividend, so offset is
										// negative only when the first view's left edge lies right
										// of firstPosition*itemWidth.
										recyclerView.smoothScrollBy(-(itemNaviWidth + offset), 0);
									}
								}
							}
						}
					}
				}
			});
		}
	}

	protected View getHolderRoot(ViewGroup parent, int resId)
	{
		// Inflates without attaching, because RecyclerView adds the view itself.
		return LayoutInflater.from(parent.getContext()).inflate(resId, parent,false);
	}

	public void resetPostionHeadNavi(){
		// Does nothing before the first bind or while the inner list is empty.
		if(recyclerView !=null && recyclerView.getAdapter() !=null && recyclerView.getAdapter().getItemCount()>0) {
			recyclerView.smoothScrollToPosition(0);
		}
	}

	private void clickAnalytics(int position) {
		// Positions 0 to 8 each send their own fixed event id. Higher positions send nothing.
		switch (position) {
			case 0:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51110");
				break;
			case 1:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51120");
				break;
			case 2:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51130");
				break;
			case 3:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51140");
				break;
			case 4:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51150");
				break;
			case 5:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51160");
				break;
			case 6:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51170");
				break;
			case 7:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51180");
				break;
			case 8:
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "51190");
				break;
		}
	}
}
