/*
 * Shows a share dialog in one of two layouts chosen by mode. Mode 0 is a grid of platform icons
 * anchored to the bottom; any other mode is a red-packet card with an image and close, WeChat and
 * Moments buttons. Share data is either a ShareBean or a list of ShareMsg. loadShareItems turns it
 * into ShareItems with platform types 1–6, and onClick turns a tapped view back into a type.
 * buildShareData then derives the title, description, URL and image, which are handed to
 * PiggyStaticHolder.share before the dialog closes.
 */
package com.evlavo.piggy.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.share.entity.ShareBean;
import com.evlavo.share.entity.ShareItem;
import com.evlavo.share.entity.ShareMsg;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private int mode;
	private List<ShareItem> shareItems = new ArrayList<ShareItem>();

	private ShareDialogAdapter adapter;
	private GridView shareGrid;
	private boolean checked = false;
	private Object shareData;
	private IShareActionListener shareListener;
	/**
	 * The install flags are filled in by onCreate and copied into each item's enable flag by
	 * addShareItem.
	 */
	private Boolean wechatInstalled, qqInstalled, enableFlag;

	private Bitmap image;
	private String imageUrl;
	private View shareView, extraView1, extraView2, extraView3, extraView4;

	private TextView weChatButton, friendCircleButton;
	private ImageView closeButton, bagImage;
	/**
	 * Only the second constructor sets this; loadImage notifies it when the bag image cannot be
	 * shown.
	 */
	private ShareFallbackListener callback;

	/**
	 * Grid-style constructor: the listener given here is forwarded with every share made from
	 * onClick.
	 */
	public ShareDialog(Context context, int mode, Object shareData, IShareActionListener shareListener, Boolean enableFlag) {
		super(context, R.style.uMengDialog);
		this.context = context;
		this.mode = mode;
		this.enableFlag = enableFlag;
		this.shareData = shareData;
		this.shareListener = shareListener;
	}

	/**
	 * Red-packet-style constructor: it sets no share listener, so shares started from this dialog
	 * pass a null listener on.
	 */
	public ShareDialog(Context context, int mode, Object shareData, String imageUrl, Boolean enableFlag, Bitmap shareBitmap,
					   ShareFallbackListener fallbackListener) {
		super(context, R.style.uMengDialog);
		this.context = context;
		this.mode = mode;
		this.enableFlag = enableFlag;
		this.shareData = shareData;
		this.imageUrl = imageUrl;
		this.image = shareBitmap;
		this.callback = fallbackListener;
	}


	public boolean getChecked() {
		return this.checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These checks must run before the layouts are built, because addShareItem reads them to
		// enable or disable icons.
		wechatInstalled = SysUtils.checkAPK("com.tencent.mm", context);
		qqInstalled = SysUtils.checkAPK("com.tencent.mobileqq", context);
		if (this.mode == 0) {
			initBottomView();
		} else {
			initRedPacketView();
		}
		// The statistics event is sent once per creation, whichever layout is shown.
		reportShare(this.context, this.shareData, 0);
		// Only the grid layout is stretched to full width and pinned to the bottom; the red-packet
		// card keeps the size from the dialog style.
		if (this.mode == 0) {
			this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			this.getWindow().setGravity(Gravity.BOTTOM);
		}
	}


	//初始化底部view
	private void initBottomView() {
		this.setContentView(R.layout.lay_share_pop_bottom);
		this.shareGrid = (GridView) findViewById(R.id.grid_share);
		shareView = findViewById(R.id.llShareView);
		adapter = new ShareDialogAdapter(context, shareItems);
		shareGrid.setAdapter(adapter);
		// Taps are handled by the click listener each holder sets on its icon, not by grid item
		// clicks.
		shareGrid.setOnItemClickListener(null);
		loadShareItems(shareData);
		// With fewer than four platforms the column count matches the item count so the icons fill
		// the row; for example, 3 items give 3 columns.
		if (shareItems != null && shareItems.size() < 4) {
			shareGrid.setNumColumns(shareItems.size());
		}
	}

	//初始化红包分享view
	private void initRedPacketView() {
		this.setContentView(R.layout.lay_red_share);
		bagImage = (ImageView) findViewById(R.id.ivBag);
		closeButton = (ImageView) findViewById(R.id.ivClose);
		weChatButton = (TextView) findViewById(R.id.tvWeChat);
		friendCircleButton = (TextView) findViewById(R.id.tvFriendCircle);
		closeButton.setOnClickListener(this);
		weChatButton.setOnClickListener(this);
		friendCircleButton.setOnClickListener(this);
		// A supplied bitmap takes priority; the URL is only loaded when no bitmap was given.
		if (image != null) {
			bagImage.setImageBitmap(image);
			bagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			loadImage(imageUrl);
		}
	}

	private void loadImage(String url) {
		ImageLoadHelper.loadImageWithListener(url, bagImage, new ImageLoadListener() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				// A successful load that yields no bitmap is handled the same way as an error.
				if (null==bitmap){
					callback.onImageUnavailable();
				}else {
					bagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}

			@Override
			public void onError(Exception e) {
				callback.onImageUnavailable();
			}

			@Override
			public void onStart() {
			}
		});
	}

	/**
	 * An empty show flag or "1" counts as visible; any other value, such as "0", hides that
	 * platform.
	 */
	private boolean isShown(String str) {
		return StrUtils.isEmpty(str) || "1".equals(str);
	}

	private void loadShareItems(Object o) {
		// Both lists are emptied first so that rebuilding does not duplicate icons.
		shareItems.clear();
		adapter.clearItems();
		if (o instanceof ShareBean) {
			ShareBean sharebean = (ShareBean) o;
			if (null != sharebean.getShare_info()) {
				ShareBean.ShareInfo shareInfo = sharebean.getShare_info();
				if (null != shareInfo) {
					// For a ShareBean, the grid order is fixed: Moments, WeChat, Weibo, QQ, QQ
					// Zone, More, each shown only if its section exists.
					if (null != shareInfo.getWx_pyq() && isShown(shareInfo.getWx_pyq().getShow())) {
						addShareItem(2);
					}
					if (null != shareInfo.getWx_hy() && isShown(shareInfo.getWx_hy().getShow())) {
						addShareItem(1);
					}
					if (null != shareInfo.getSina() && isShown(shareInfo.getSina().getShow())) {
						addShareItem(3);
					}
					if (null != shareInfo.getQq() && isShown(shareInfo.getQq().getShow())) {
						addShareItem(5);
					}
					if (null != shareInfo.getQq_zone() && isShown(shareInfo.getQq_zone().getShow())) {
						addShareItem(6);
					}
					if (null != shareInfo.getSms() && isShown(shareInfo.getSms().getShow())) {
						addShareItem(4);
					}
				}
			}
		} else if (o instanceof ArrayList<?>) {
			ArrayList<ShareMsg> arrShare = (ArrayList<ShareMsg>) o;
			// For a list, icons follow the list order; each entry matches at most one platType,
			// and a repeated platType adds a repeated icon.
			for (ShareMsg scs : arrShare) {
				final String show = scs.getShow();
				if (String.valueOf(1).equals(scs.getPlatType()) && isShown(show)) {
					addShareItem(1);
				}
				if (String.valueOf(2).equals(scs.getPlatType()) && isShown(show)) {
					addShareItem(2);
				}
				if (String.valueOf(3).equals(scs.getPlatType()) && isShown(show)) {
					addShareItem(3);
				}
				if (String.valueOf(5).equals(scs.getPlatType()) && isShown(show)) {
					addShareItem(5);
				}
				if (String.valueOf(6).equals(scs.getPlatType()) && isShown(show)) {
					addShareItem(6);
				}
				if (String.valueOf(4).equals(scs.getPlatType()) && isShown(show)) {
					addShareItem(4);
				}
			}
		}
		adapter.addItems(shareItems, false, true);
	}

	// 平台类型：1 微信，2 朋友圈，3 微博，4 更多，5 QQ，6 QQ空间
	private void addShareItem(int platform) {
		// Weibo and More leave enable at ShareItem's default, and a type outside 1–6 adds an item
		// with no fields set.
		ShareItem shareItem = new ShareItem();
		switch (platform) {
			case 2:
				shareItem.type = 2;
				shareItem.img = R.drawable.xml_share_weixin_circle;
				shareItem.title = "朋友圈";
				shareItem.enable = this.wechatInstalled;
				break;
			case 1:
				shareItem.type = 1;
				shareItem.img = R.drawable.xml_share_weixin;
				shareItem.title = "微信";
				shareItem.enable = this.wechatInstalled;
				break;
			case 3:
				shareItem.type = 3;
				shareItem.img = R.drawable.xml_share_weibo;
				shareItem.title = "微博";
				break;
			case 4:
				shareItem.type = 4;
				shareItem.img = R.drawable.xml_share_more;
				shareItem.title = "更多";
				break;
			case 5:
				shareItem.type = 5;
				shareItem.img = R.drawable.xml_share_qq;
				shareItem.title = "QQ";
				shareItem.enable = this.qqInstalled;
				break;
			case 6:
				shareItem.type = 6;
				shareItem.img = R.drawable.xml_share_qqzone;
				shareItem.title = "QQ空间";
				shareItem.enable = this.qqInstalled;
				break;
		}
		shareItems.add(shareItem);
	}

	/**
	 * Holds one share's text and link; image is either a drawable resource id or an image URL
	 * string.
	 */
	private static class ShareContent {
		public String title;
		public String description;
		public String url;
		public Object image;

		public ShareContent(String title, String description, String url, Object image) {
			this.title = title;
			this.description = description;
			this.url = url;
			this.image = image;
		}
	}

	private class ShareDialogAdapter extends AbsAdp<ShareItem> {

		public ShareDialogAdapter(Context context, List<ShareItem> dataList) {
			super(context, dataList);
		}

		@Override
		protected AbsViewHolder<ShareItem> getViewHolder() {

			return new ShareDialogItemHolder();
		}

		@Override
		protected View getViewFromXml(int position, ViewGroup parent) {
			return mLf.inflate(R.layout.grid_item_share, null);
		}
	}

	/**
	 * Binds one grid cell; the icon's tag carries the platform type that onClick reads back.
	 */
	class ShareDialogItemHolder extends AbsViewHolder {
		ImageView iconView;
		TextView titleView;

		@Override
		protected void initData(Object newData, boolean smoothScroll) {
			bindItem((ShareItem) newData, smoothScroll);
		}

		@Override
		protected void initView(View view, int vtype) {
			iconView = (ImageView) view.findViewById(R.id.iv_share_item_img);
			titleView = (TextView) view.findViewById(R.id.tv_share_item_title);
		}

		protected void bindItem(ShareItem model, boolean isChecked) {
			iconView.setImageResource(model.img);
			titleView.setText(model.title);
			iconView.setTag(model.type);
			iconView.setOnClickListener(ShareDialog.this);
			// Icons for WeChat or QQ platforms are disabled when the matching app was not found.
			iconView.setEnabled(model.enable);
		}
	}

	@Override
	public void onClick(View v) {
		// The red-packet ids give the starting tag, and a non-null view tag overrides it; the
		// close button keeps -1 unless it has a tag, so it only dismisses.
		int tag = -1;
		switch (v.getId()) {
			case R.id.ivClose:
				tag = -1;
				break;
			case R.id.tvWeChat:
				tag = 1;
				break;
			case R.id.tvFriendCircle:
				tag = 2;
			default:
				break;
		}
		try {
			// The tag is parsed through its string form; a non-numeric tag throws, shows the error
			// pop-up and still reaches dismiss.
			tag = v.getTag() == null ? tag : Integer.valueOf(String.valueOf(v.getTag())).intValue();
			if (tag != -1) {

				ShareContent shareContent = buildShareData(tag, shareData, context);
				String title = null;
				String description = null;
				String contentUrl = null;
				Object image = null;
				// When buildShareData returns null, the share call still goes out with all four
				// values null.
				if (null != shareContent) {
					title = shareContent.title;
					description = shareContent.description;
					contentUrl = shareContent.url;
					image = shareContent.image;
				}

				LogUtils.d("share", "contentUrl-->" + contentUrl);
				PiggyStaticHolder.getInstance().share(context, tag, title, description, contentUrl, image, shareListener, "通用WEB");
			}
		} catch (Exception e) {
			LogUtils.pop("分享信息有误");
		}
		// Runs on every path, including close, a failed share build and a caught exception.
		dismiss();
	}

	/**
	 * The image starts as the launcher drawable and is replaced only by a non-empty image URL from
	 * the data.
	 */
	private static ShareContent buildShareData(int type, Object sharebean, Context context) {
		String title = null;
		String description = null;
		String contentUrl = null;
		Object image = com.evlavo.api.R.drawable.ic_launcher;
		if (sharebean instanceof ShareBean) {
			ShareBean shareBean = (ShareBean) sharebean;
			ShareBean.ShareInfo shareInfo = shareBean.getShare_info();
			switch (type) {
				case 3: {
					// Weibo content carries no URL, only title, text and image.
					ShareBean.ShareSina shareSina = shareInfo.getSina();
					title = shareSina.getTitle();
					description = shareSina.getText();
					if (!StrUtils.isEmpty(shareSina.getImage())) {
						image = shareSina.getImage();
					}
				}
				break;
				case 1: {
					ShareBean.ShareWeChartNormal shareWeChart = shareInfo.getWx_hy();
					title = shareWeChart.getTitle();
					description = shareWeChart.getDescription();
					contentUrl = shareWeChart.getUrl();
					if (!StrUtils.isEmpty(shareWeChart.getThumb_image())) {
						image = shareWeChart.getThumb_image();
					}
				}
				break;
				case 2: {
					ShareBean.ShareWeChartFriend shareWeChart = shareInfo.getWx_pyq();
					title = shareWeChart.getTitle();
					description = shareWeChart.getDescription();
					contentUrl = shareWeChart.getUrl();
					if (!StrUtils.isEmpty(shareWeChart.getThumb_image())) {
						image = shareWeChart.getThumb_image();
					}
				}
				break;
				case 5: {
					ShareBean.ShareQQ shareQQ = shareInfo.getQq();
					if (null != shareQQ) {
						title = shareQQ.getTitle();
						description = shareQQ.getContent();
						// QQ prefers its content field and falls back to description when content
						// is empty; QQ Zone does the same below.
						if (StrUtils.isEmpty(description)) {
							description = shareQQ.getDescription();
						}
						contentUrl = shareQQ.getUrl();
						if (!StrUtils.isEmpty(shareQQ.getThumb_image())) {
							image = shareQQ.getThumb_image();
						}
					}
				}
				break;
				case 6: {
					ShareBean.ShareQQ_Zone shareQQ_Zone = shareInfo.getQq_zone();
					if (null != shareQQ_Zone) {
						title = shareQQ_Zone.getTitle();
						description = shareQQ_Zone.getContent();
						if (StrUtils.isEmpty(description)) {
							description = shareQQ_Zone.getDescription();
						}
						contentUrl = shareQQ_Zone.getUrl();
						if (!StrUtils.isEmpty(shareQQ_Zone.getThumb_image())) {
							image = shareQQ_Zone.getThumb_image();
						}
					}
				}
				break;
				// More shares only the SMS content as the description, with no title or URL.
				case 4:
					description = shareInfo.getSms().getContent();
					break;
				// Other types build a single line from the WeChat section; for example, title "A",
				// description "B" and URL "u" give "【A】B u".
				default: {
					ShareBean.ShareWeChartNormal shareWeChart = shareInfo.getWx_hy();
					title = shareWeChart.getTitle();
					String desc = shareWeChart.getDescription();
					contentUrl = shareWeChart.getUrl();
					description = "【" + title + "】" + desc + " " + contentUrl;
				}
			}

		} else if (sharebean instanceof ArrayList<?>) {
			ArrayList<ShareMsg> dataList = (ArrayList<ShareMsg>) sharebean;
			ShareMsg shareMsg = null;
			if (null != dataList && dataList.size() > 0) {
				// The loop does not stop at a match, so the last entry with the requested platType
				// wins.
				for (int i = 0; i < dataList.size(); i++) {
					String type_str = String.valueOf(type);
					String platType = dataList.get(i).getPlatType();
					if (StrUtils.equals(type_str, platType)) {
						shareMsg = dataList.get(i);
					}
				}
			}
			// Defaults come first: getShareText gives a title only for type 1, plus a fixed
			// description and fallback URL. Each non-empty field of the matched ShareMsg then
			// overrides its default.
			title = getShareText(type);
			description = "储蓄罐多样化轻松理财，收益率涵盖4%～100%，快来体验吧!";
			contentUrl = "http://www.fundsite.example/mobile/cxg/";
			if (null != shareMsg) {
				if (!TextUtils.isEmpty(shareMsg.getShareTitle())) {
					title = shareMsg.getShareTitle();
				}
				if (!TextUtils.isEmpty(shareMsg.getShareDesc())) {
					description = shareMsg.getShareDesc();
				}
				if (!TextUtils.isEmpty(shareMsg.getShareContent())) {
					contentUrl = shareMsg.getShareContent();
				}
				if (!TextUtils.isEmpty(shareMsg.getShareIcon())) {
					image = shareMsg.getShareIcon();
				}
			}
		}
		// The list path never reaches null, because its description starts non-empty and is only
		// replaced by non-empty text; only the ShareBean path can return null here.
		if (StrUtils.isEmpty(title) && StrUtils.isEmpty(description)) {
			return null;
		}
		return new ShareContent(title, description, contentUrl, image);
	}

	public static final void reportShare(Context context, Object sharebean, int type) {
		try {
			// Statistics always use WeChat-friend content (type 1).
			ShareContent shareContent = buildShareData(1, sharebean, context);
			if (null != shareContent) {

				// The event label is the URL, or the description when the URL is empty; links
				// containing the invite-friends page are not reported.
				String pro = firstNotEmpty(shareContent.url, shareContent.description);
				if ((null != pro) && !pro.contains("haodou/inviteFiends.htm")) {
					UmengHelper.onEventFrom(context, "HB_Total_share", pro);
				}
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so a malformed bean cannot break onCreate.
			LogUtils.d("分享统计出错！");
		}
	}

	/**
	 * For example, ("", "d") returns "d" and ("u", "d") returns "u".
	 */
	public static final String firstNotEmpty(String s1, String s2) {
		return StrUtils.isEmpty(s1) ? s2 : s1;
	}

	/**
	 * Only type 1 has a default title; any other type gets "", so its title must come from the
	 * ShareMsg.
	 */
	private static String getShareText(int type) {
		switch (type) {
			case 1:
				return "储蓄罐轻松理财，每天多一点";
			default:
				return "";
		}
	}

	/**
	 * Called from loadImage when the URL load fails or yields no bitmap.
	 */
	public interface ShareFallbackListener {
		void onImageUnavailable();
	}
}
