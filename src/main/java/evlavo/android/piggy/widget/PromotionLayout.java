/*
 * Shows one promotional ad image and routes taps on it to registration, an in-app page, copying a
 * WeChat number or sharing. The ad entry is picked from the cached ad activities by showType,
 * which comes from the banner_style attribute. setShowType is the entry point: it stores the
 * callback and orderId, fetches the cached entry, lets showBanner (type 1) or showActionBanner
 * (type 2) set visibility and start the image load, then installs the touch listener. For share
 * messages, an orderId plus signing values are appended to the redirect_uri inside each message's
 * URL, and the original contents are kept so later rewrites do not stack parameters.
 * onReqNetFinished reruns or hides the display after a network result.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evlavo.android.toast.ToastManager;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.AdActivities;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.util.H5SignHelper;
import com.evlavo.piggy.push.PushLinkParser;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.share.entity.ShareMsg;

import evlavo.android.piggy.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 推广广告控件，类型分为 banner (showType=1) 和 action (showType=2) 两种 <br>
 * action 类型具有分享功能 <br>
 */
public class PromotionLayout extends LinearLayout implements IReqNetFinished {

	public static final String TAG = "PromotionLayout-->";
	private RelativeLayout layoutPromotion;
	private ImageView imageView;
	private ProgressBar progressBar;
	private Context context;
	/**
	 * Y positions of the last down and up events, compared on ACTION_UP to tell a tap from a
	 * vertical drag.
	 */
	private float touchDownY = 0.0F;
	private float touchUpY = 0.0F;

	/**
	 * Cached ad entry for showType; null until getData finds one, and every display and click path
	 * checks it or the action read from it.
	 */
	AdActivityInfo activityInfo = null;
	/**
	 * Stays -1 unless the first banner_style attribute sets it; only 1 and 2 lead to any display
	 * or click handling.
	 */
	int showType = -1;
	/**
	 * True only when the user is logged in and the cached isBindWeixin flag is non-empty and not
	 * "0"; it is read once here, so later binding changes are not seen by this instance.
	 */
	Boolean isWeixinBound = false;
	String orderId;
	PromotionCallback callback;
	/**
	 * Compares keys by identity (==), so each ShareMsg object maps to its own content as it was
	 * before its first rewrite.
	 */
	private final Map<ShareMsg, String> originalShareContents = new IdentityHashMap<ShareMsg, String>();

	public PromotionLayout(Context context) {
		super(context);
		this.context = context;
	}

	public PromotionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.banner_style);
		// Index 0 is the first attribute of banner_style; -1 is used when the attribute is absent.
		showType = typedArray.getInteger(0, -1);
		typedArray.recycle();
		
		if(UserHelper.isLoggedIn() && PiggyDataCache.getInstance().getUserInfo() != null){
			String isBindwx = PiggyDataCache.getInstance().getUserInfo().isBindWeixin;
			
			if(!TextUtils.isEmpty(isBindwx)){
				isWeixinBound = !"0".equals(isBindwx);
			} 
		} 
		initView();
	}

	/**
	 * Only empties the shared cache; nothing is reloaded or redrawn, and the next getData leaves
	 * activityInfo unchanged until the cache is refilled.
	 */
	public void refreshAdData() {
		PiggyDataCache.getInstance().clearAdActivities();
	}

	public interface PromotionCallback {

		void showAssetEmpty();

	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.promotion_lay, null);

		layoutPromotion = (RelativeLayout) v.findViewById(R.id.llPromotion);
		imageView = (ImageView) v.findViewById(R.id.ivPromotion);
		progressBar = (ProgressBar) v.findViewById(R.id.pbPromotion);
		addView(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Does not change showType; it stores the callback and orderId and renders again. Any
	 * exception from lookup, display or listener binding is swallowed, so the view stays as it was
	 * at that point.
	 */
	public void setShowType(PromotionCallback callback, String orderId) {
		try {
			this.callback = callback;
			this.orderId = orderId;
			
			// Must run before either show method, because both read activityInfo.
			getData();
			if(showType == 1) {

				showBanner();
			} else if(showType == 2){

				showActionBanner();
			}
			// The listener is attached even when a type 2 view has just hidden itself; each call
			// replaces the previous listener.
			bindTouchListener();
		}catch(Exception e) {
			
		}
	}

	private void showBanner() {

		// Type 1 is always made visible and falls back to the placeholder rather than hiding.
		this.setVisibility(View.VISIBLE);
		if (activityInfo == null) {
			showPlaceholder();
			return;
		}

		String adImgUrl = activityInfo.getAdImg();
		if(!TextUtils.isEmpty(adImgUrl)) {
			loadImage(adImgUrl);
		}else {
			showPlaceholder();
		}
	}

	private void showActionBanner() {
		
		if (activityInfo == null) {
			this.setVisibility(View.GONE);
			return;
		}
		String action = activityInfo.getAction();
		String adImgUrl = activityInfo.getAdImg();
		// 保存分享内容
		final String exBackImg = activityInfo.getExBackImg();
		// When the entry has a background image, an orderId and a share list, the image is
		// preloaded and the share helper is called with the bitmap as soon as it loads, without
		// any tap. The list passed there is the same one just rewritten in place.
		if(!StrUtils.isEmpty(exBackImg)){
			final ArrayList<ShareMsg> mShareMsg = attachOrderToShareMsgs(
					activityInfo.getShareMsg(), orderId);
			if(!StrUtils.isEmpty(orderId)&&mShareMsg!=null){
				ImageLoadHelper.preloadImageWithOptions(exBackImg, null,
						new ImageLoadListener.EmptyImageLoadListener() {

							@Override
							public void onSuccess(Bitmap bitmap) {
								AppPiggy.getAppPiggy().getShareHelper().shareWebContent(context, 1,
										activityInfo.getShareMsg(), true,exBackImg,bitmap);
							}
						});
			}
		}
		// Actions "4", "6" and "7" are shown whenever an image URL exists. "5" is shown only if
		// WeChat is not bound, and every other case hides the view; e.g. action "5" with
		// isWeixinBound true gives GONE.
		if(!TextUtils.isEmpty(adImgUrl)) {
			if(!TextUtils.isEmpty(action) && "4".equals(action)){ //分享
				this.setVisibility(View.VISIBLE);
				loadImage(adImgUrl);
			}else if(!TextUtils.isEmpty(action) && "6".equals(action)) { //链接跳转

				this.setVisibility(View.VISIBLE);
				loadImage(adImgUrl);
			} else if(!TextUtils.isEmpty(action) && "7".equals(action)) {
				this.setVisibility(View.VISIBLE);
				loadImage(adImgUrl);
			}else {
				if(!isWeixinBound){
					if("5".equals(action)) {//未绑定微信
						this.setVisibility(View.VISIBLE);
						loadImage(adImgUrl);
					} else {
						this.setVisibility(View.GONE);
					}
				}else {
					this.setVisibility(View.GONE);
				}
			}
		}else {
			this.setVisibility(View.GONE);
		}
	}

	private void loadImage(String adImgUrl) {

		// Only onSuccess is handled. A null bitmap gives the placeholder for type 1 and hides type
		// 2; otherwise the image is center-cropped, and for type 2 the callback is also notified.
		ImageLoadHelper.loadImageWithListener(adImgUrl, imageView,
				new ImageLoadListener.EmptyImageLoadListener() {

					@Override
					public void onSuccess(Bitmap bitmap) {
						if(showType == 1) {
							if (bitmap == null) {
								showPlaceholder();
							}else {
								imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							}
						} else if(showType == 2){
							if(bitmap == null) {
								
								setVisibility(View.GONE);
							} else {
								imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
								notifyCallback();
							}
						}
					}
				});
	}

	private void getData() {
		LogUtils.d(TAG, showType+"");
		try {

			AdActivities adActivities = PiggyDataCache.getInstance().getAdActivities();
			if (adActivities != null) {
				
				// Entries are keyed by showType as a string, so type 2 looks up "2". A missing key
				// sets activityInfo to null, but a null cache leaves the previous value in place.
				activityInfo = (AdActivityInfo) adActivities.getAdActivityInfos().get(String.valueOf(showType));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示banner占位图片
	 */
	private void showPlaceholder() {

		// The placeholder is centered without cropping, unlike the loaded ad.
		imageView.setImageResource(R.drawable.loading);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindTouchListener() {

		imageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// DOWN and all other non-UP events fall through to return true, so the view keeps
				// receiving the gesture until ACTION_UP.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchDownY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					touchUpY = event.getY();
					double changeHeight = Math.abs(touchUpY - touchDownY);
					// Only vertical travel is checked: down at y=100 and up at 106 gives 6, a tap;
					// up at 130 gives 30, so false is returned and nothing is handled.
					if (changeHeight < 10) {

						if (activityInfo != null&&!StrUtils.isEmpty(activityInfo.getAdTitle())) {
							UmengHelper.onEventWithValue(context, "HB_TopBanner_Press",
									activityInfo.getAdTitle());
						}
						if(showType == 1) {

							handleBannerClick();
						} else if(showType == 2) {
							int scrrenwidth = SysUtils.getWidth(context);
							// Integer division: a width of 1080 gives 1080/4*3 = 810, so x=900
							// goes to share handling. getX is relative to the image view, while
							// the threshold comes from the screen width.
							if (event.getX() > (scrrenwidth/4*3)) {
								handleShareClick();
							}else {
								handleBannerClick();
							}
						}
						return true;
					}
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * banner 点击处理
	 */
	private void handleBannerClick() {

		// Action stays null with no entry; every comparison puts the literal first, so null simply
		// matches no branch.
		String action = null;
		if (activityInfo != null) {
			action = activityInfo.getAction();
		}
		if(showType == 1) {
			// Type 1: "1" only sends logged-out users to registration, "2" and "3" open the ad
			// link once logged in, and "4" does nothing.
			if("1".equals(action)){
				if (!UserHelper.isLoggedIn()) {
					openRegisterPage();
				}
			} else if("2".equals(action) || "3".equals(action)){
				
				if (!UserHelper.isLoggedIn()) {
					openRegisterPage();
				}else {
					openAdUrl(null,activityInfo.getOnClick());
				}
			} else if ("4".equals(action)) {
				
			}
		} else if(showType == 2){
			// Here "5" copies the WeChat number whatever the bind state, unlike handleShareClick.
			if(!TextUtils.isEmpty(action) && "5".equals(action)){
	    		
				copyWeixinNumber();
			} else if(!TextUtils.isEmpty(action) && "6".equals(action)) {
				
				openAdUrl(null,activityInfo.getOnClick());
			} else if(!TextUtils.isEmpty(action) && "4".equals(action)) {
				openAdUrl(null,activityInfo.getOnClick());
			}
		}
	}

	/**
	 * action 点击处理
	 */
	private void handleShareClick() {

		// "4" rewrites the share contents and shares them; "6" opens the link; an empty action or
		// "5" copies the WeChat number only when not bound; any other action, such as "7", does
		// nothing.
		if (activityInfo != null) {
			String action = activityInfo.getAction();
			if(!TextUtils.isEmpty(action) && "4".equals(action)){
				
				final ArrayList<ShareMsg> mShareMsg = attachOrderToShareMsgs(activityInfo.getShareMsg(), orderId);
				// Without an orderId the messages are left unrewritten and the share is refused
				// with a message.
				if ( !StrUtils.isEmpty(orderId) && mShareMsg != null) {

					AppPiggy.getAppPiggy().getShareHelper()
							.shareWebContent(context, 0, mShareMsg, null, true);
				} else {
					LogUtils.pop("分享参数有误");
				}
			}else if(!TextUtils.isEmpty(action) && "6".equals(action)){
				
				openAdUrl(null,activityInfo.getOnClick());
			}else if(TextUtils.isEmpty(action) || StrUtils.equals("5", action)){

				if(!isWeixinBound){
					copyWeixinNumber();
				}
			}
		} else {
			LogUtils.pop("系统异常，请稍后再试");
		}
	}

	/**
	 * 重新组装参数
	 */
	private ArrayList<ShareMsg> attachOrderToShareMsgs( ArrayList<ShareMsg> shareMsg,final String orderId) {
		
		if (shareMsg != null && shareMsg.size() > 0) {
			for (ShareMsg msg : shareMsg) {
				// If compositeUrl fails, the message content becomes null while the saved original
				// stays available for the next call.
				String shareContent = originalShareContents.containsKey(msg)
						? originalShareContents.get(msg) : msg.getShareContent();
				// Share content is rewritten only when an orderId is present. The list passed in
				// is changed in place and the same list is returned, so rewritten messages stay in
				// activityInfo's share list. Each rewrite starts from the message's original content.
				if (!StrUtils.isEmpty(shareContent)&&!StrUtils.isEmpty(orderId)) {
					originalShareContents.put(msg, shareContent);
					shareContent = compositeUrl(shareContent);
					msg.setShareContent(shareContent);
				}
			}
		}
		return shareMsg;
	}

	/**
	 * Keeps the text before the first '?' and re-emits each parameter from UrlUtils.getUrlParams
	 * in map order. Only redirect_uri is extended and UTF-8 encoded; other values are copied
	 * as-is, and an empty value leaves just "key=". Input without '?' makes substring throw, so
	 * null is returned.
	 */
	private String compositeUrl(String shareContent) {
		try {
			if (StrUtils.isEmpty(shareContent)) {
				return null;
			}
			int indexOf = shareContent.indexOf("?");

			String header = shareContent.substring(0, indexOf);
			Map<String, String> urlMap = UrlUtils.getUrlParams(shareContent,
					true);
			Iterator<Map.Entry<String, String>> iterator = urlMap.entrySet().iterator();
			StringBuilder sb = new StringBuilder(header);
			sb.append("?");
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				sb.append(entry.getKey());
				sb.append('=');
				// 取到重定向地址
				if ("redirect_uri".equals(entry.getKey())) {
					if (!StrUtils.isEmpty(entry.getValue())) {
						// 重定向地址encode
						String redirectUrl = entry.getValue();
	                    StringBuffer redirectUrlbuffer=new StringBuffer(redirectUrl);
						// A value ending in '&' gets "encMsg=" directly; e.g. "R?a=1" becomes
						// "R?a=1&encMsg=E&signMsg=S&orderId=O&corpId=C" before encoding.
						if(redirectUrl.endsWith("&")) {
	                        redirectUrlbuffer.append("encMsg="
	                                + H5SignHelper.getEncMsg());
	                    }else {
	                        redirectUrlbuffer.append("&encMsg="
	                                + H5SignHelper.getEncMsg());
	                    }
	                    redirectUrlbuffer.append("&signMsg="
	                            + H5SignHelper.getSignMsg()).append(
	                            "&orderId="
	                                    + orderId).append(
	                            "&corpId="
	                                    + AppConfig.getCorpId());
	                    redirectUrl=redirectUrlbuffer.toString();

						String redirectUrl_encode = URLEncoder.encode(redirectUrl,
								"UTF-8");
						// 附加参数后encode
						sb.append(redirectUrl_encode);
					}
				} else if (!StrUtils.isEmpty(entry.getValue())) {
					sb.append(entry.getValue());
				}
				sb.append('&');
			}
			// Removes the '&' after the last parameter; with no parameters it removes the '?',
			// leaving only the header.
			sb.deleteCharAt(sb.length() - 1);
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 复制微信号到系统剪贴板并提示绑定
	 */
	private void copyWeixinNumber() {

		// The number comes from the weixin_num_val string resource and is copied using the
		// application context before the bind dialog is shown.
		String weixinNum = getResources().getString(R.string.weixin_num_val);
		SysUtils.copyText(context.getApplicationContext(),
				weixinNum);
		TempTools.showBindWeChatDialog(context, weixinNum,"微信号复制成功", "前往微信搜索框粘贴后，关注并完成绑定有礼");
	}

	/**
	 * 打开广告链接
	 */
	private void openAdUrl(String title, String url) {
		if (!TextUtils.isEmpty(url)) {
			// Only links that parse as CommonWap are opened: web type "L" opens a local view, and
			// any other or empty web type opens a web view. Every other link type, and an empty
			// URL, shows a toast instead.
			String param = PushLinkParser.getTypeParam(url);
			String ltxt = PushLinkParser.getLinkUrl(url);
			String webType = PushLinkParser.getWebType(url);
			PushLinkParser.LinkType type = PushLinkParser
					.parseType(param);
			if (type == PushLinkParser.LinkType.CommonWap) {
                if (!StrUtils.isEmpty(webType)) {
                    if ("L".equals(webType)) {
                        IntentLauncher.openLocalView(context, ltxt);
                    } else {
                        IntentLauncher.openWebView(context, "活动跳转", ltxt);
                    }
                }else {
                    IntentLauncher.openWebView(context, "活动跳转", ltxt);
                }
			} else {

				ToastManager.getInstance().showToast(context,
						"储蓄罐仅支持wap页的广告");
			}
		} else {

			ToastManager.getInstance().showToast(context, "无效广告ID");
		}

	}

	/**
	 * The callback is optional; without one, a successful type 2 load notifies nobody.
	 */
	private void notifyCallback() {
		if (callback != null) {
			callback.showAssetEmpty();
		}
	}
	
	private void openRegisterPage() {

		// Opens registration with navigation info and source flags in the argument bundle.
		NavInfo navInfo = new NavInfo(0, 23);
		Bundle args = new Bundle();
		args.putParcelable("IT_NAV_INFO", navInfo);
		args.putString("IT_FROM", "banner位1");
		args.putBoolean("IT_FROM_TRADE", true);
		IntentLauncher.launchFromContext(context, AtyRegister.class, args,
				true, 1, null);
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

		// The progress bar is hidden only here, not when the view is set up.
		progressBar.setVisibility(View.GONE);
		if (result.isSuccess()) {
			
			// Success renders again with the current orderId. On failure, type 1 renders again
			// with a null orderId, which replaces the stored one, and type 2 hides.
			setShowType(callback, orderId);
		} else {
			if (showType == 1) {
				
				setShowType(callback, null);
			}
			if(showType == 2) {

				setVisibility(View.GONE);
			}
		}
	}
}
