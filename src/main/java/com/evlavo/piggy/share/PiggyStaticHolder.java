/*
 * Singleton IShareHelper that turns share payloads (objects, JSON strings, floating-button message
 * lists) into ShareItem lists and shows a chooser dialog. When a dialog item is tapped, the dialog
 * calls back into share(), which dispatches on channel numbers 1 to 6 to ShareManager and reports
 * analytics events. Channels 5 and 6 share only from the storage-permission callback. getPlatType
 * and getPlatName convert between the platform strings and these numbers. The static subjectSource
 * field adds extra subject events whenever it is not "0".
 */
package com.evlavo.piggy.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.gson.GsonUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evlavo.api.R;
import com.evlavo.datalib.entity.ShareMsgFloat;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.interfaces.IMgmItemClickListener;
import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.lib.interfaces.IShareHelper;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.share.entity.ShareBean;
import com.evlavo.share.entity.ShareItem;
import com.evlavo.share.entity.ShareMsg;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用分享帮助类
 */

public class PiggyStaticHolder implements IShareHelper {
	/**
	 * "0" means no subject. Any other value is sent as the "from" parameter of the subject share
	 * events, and callers elsewhere may change it.
	 */
	public static String subjectSource =   "0";

	private PiggyStaticHolder() {
	}

	/**
	 * The nested holder class is initialised on the first call, so the instance is created lazily
	 * and only once under JVM class-init rules.
	 */
	public static PiggyStaticHolder getInstance() {
		return InstanceHolder.instance;
	}

	private static class InstanceHolder {
		private static PiggyStaticHolder instance = new PiggyStaticHolder();
	}

	@Override
	public void initConfig(String[] cfgWx, String[] cfgPyq, String cfgWb){
		// Each config array needs at least two entries, and only the first two are used; otherwise
		// init is skipped without notice.
		if(cfgWx != null && cfgWx.length >= 2 && cfgPyq != null && cfgPyq.length >= 2) {
			com.evlavo.share.ShareManager.getInstance().init(cfgWx[0], cfgWx[1], cfgPyq[0], cfgPyq[1], cfgWb);
		}
	}

	/**
	 * params are alternating key and value strings, e.g. "from", source, "channel", name.
	 */
	protected void reportEvent(Context cx, String eventId, String ... params) {
		UmengHelper.onEventWithPairs(cx, eventId, params);
	}

	/**
	 * 分享页面信息
	 *
	 * @param cx
	 *            	调用者上下文对象
	 * @param which
	 *            	分享终端
	 * @param shareListener
	 *            	分享状态监听
	 */
	@Override
	public void shareWebContent(Context cx, int which, Object shareData, IShareActionListener shareListener, boolean isAgent) {
		// The subject event is reported before the dialog is built, so it is sent even if showing
		// fails.
		reportSubjectShare(cx);
		// The field keeps only the latest dialog; each call replaces it.
		currentDialog = new ShareDialog(cx, which, shareData, shareListener, isAgent);
		try {
			currentDialog.show();
		} catch (Exception e) {
			LogUtils.pop("分享信息有误");
		}
	}

	private ShareDialog currentDialog = null;

	@Override
	public void shareWebContent(Context cx, int which, Object shareData, boolean isAgent, String url, Bitmap bmp) {
		reportSubjectShare(cx);
		// The close callback reads currentDialog when it runs, so it acts on whichever dialog was
		// opened most recently.
		currentDialog = new ShareDialog(cx, which, shareData, url, isAgent, bmp, ()-> {
			if (currentDialog == null || !currentDialog.isShowing()) {
				return;
			}

			currentDialog.dismiss();
		});
		try {
			currentDialog.show();
		} catch (Exception e) {
			LogUtils.pop("分享信息有误");
		}
	}

	/**
	 *调用通用分享框
	 */
	@Override
	public void showShareDialog(Context ct, Object jsonShareStr, IShareActionListener shareListener, String fromType) {
		// Of the showShareDialog overloads, only this one reports the subject share.
		reportSubjectShare(ct);
		showDialog(ct, jsonShareStr, shareListener, fromType, "TYPE_DIALOG_COMMON");
	}

	@Override
	public void showShareDialog(Context ct, Object jsonShareStr, IShareActionListener shareListener, String fromType,
								Bitmap bmp, int resShare) {
		showDialog(ct, jsonShareStr, shareListener, fromType, "TYPE_DIALOG_COMMON");
	}

	@Override
	public void showShareDialog(Context ct, Object jsonShareStr, IShareActionListener shareListener, String fromType,
			String type) {
		showDialog(ct, jsonShareStr, shareListener, fromType, type);
	}
	
	private void showDialog(Context ct, Object mShareStr, IShareActionListener shareListener, String fromType,
							String type) {
		// The share data factory builds the items. Nothing is shown unless there are items and the
		// context is an Activity that is not finishing.
		List<ShareItem> items = GlobalApp.getApp().getShareDataFactory().produce(mShareStr);
		if(items == null || ct == null || !(ct instanceof Activity) || ((Activity) ct).isFinishing() ) {
			return;
		}

		Dialog dialog;

		// type must not be null, since a switch on a String throws on null. Only
		// "TYPE_DIALOG_VIDEO" picks the callback dialog; every other value, including
		// "TYPE_DIALOG_COMMON", gets the permission-aware chooser.
		switch (type) {
			case "TYPE_DIALOG_VIDEO":
				dialog = new ShareCallbackDialog(ct, items, shareListener, fromType);
				break;

			default:
				dialog = new ShareChooserWithPermissionDialog(ct, items, shareListener, fromType);
				break;
		}

		if (!dialog.isShowing()){
			dialog.show();
		}
	}

	/**
	 * app点击悬浮框调用分享接口
     */
	@Override
	public void showShareDialog(Context context, String mShareStr, boolean isSwitchOn, IShareActionListener shareListener, String fromType ) {
		// The JSON is parsed as a list of floating-button messages. Each becomes a ShareMsg whose
		// link URL is the share content; the platform string is turned into a code by getPlatType,
		// e.g. "pyq" becomes "2".
		ArrayList<ShareMsgFloat> tmp = (ArrayList) GsonUtils.toObj(
				mShareStr, new TypeToken<List<ShareMsgFloat>>() {}.getType());
		ArrayList<ShareMsg> msgs = new ArrayList<ShareMsg>();
		if (tmp != null) {
			for (ShareMsgFloat msg : tmp) {
				ShareMsg _msg = new ShareMsg();
				_msg.setShareTitle(msg.getTitle());
				_msg.setShareContent(msg.getLinkurl());
				_msg.setShareDesc(msg.getDesc());
				_msg.setShareIcon(msg.getIcon());
				_msg.setPlatType(getPlatType(msg.getPlatform()));
				msgs.add(_msg);
			}
			// With the switch on, the list is broadcast with id 137 under "IT_ENTITY" and no
			// dialog is shown.
			if (isSwitchOn) {
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("IT_ENTITY", msgs);
				Receiver.instance(null).sendBroadcast(137, bundle);
				return;
			}

		}

		// If parsing gave null, an empty list still reaches the Object overload, which reports the
		// subject event and hands the list to the factory.
		showShareDialog(context, msgs, shareListener, fromType);
	}


	/**
	 * H5调用原生分享接口
	 *
	 * @param jsonShareStr 分享数据json
	 */
	@Override
	public void showShareDialog(Context ct, String jsonShareStr, IShareActionListener shareListener) {
		ArrayList msgs = null;
		ShareBean bean = null;
		try {
			// A single ShareBean is tried first, then a list of ShareMsg. Each parse catches only
			// JsonSyntaxException, and both results use the same fixed source label.
			bean = GsonUtils.toObj(jsonShareStr, ShareBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if (bean != null) {
			showShareDialog(ct, bean, shareListener, "通用WEB");
		} else {
			try {
				msgs = (ArrayList) GsonUtils.toObj(jsonShareStr,
						new TypeToken<List<ShareMsg>>() {
						}.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (msgs != null) {
				showShareDialog(ct, msgs, shareListener, "通用WEB");
			} else {
				LogUtils.pop("分享数据异常");
			}
		}

	}

	/**
     * 调用分享接口
     */
	@Override
	public void share(Context cx, int which, String title, String text,
					  String webUrl, Object bmp, final IShareActionListener shareListener, String fromSource) {
		LogUtils.d("ShareHelper", "share() called with: cx = [" + cx + "], which = [" + which + "], title = [" + title + "], content = ["+text+"]" +
				", contentUrl = ["+webUrl+"], bmp = ["+bmp+"], shareListener = ["+shareListener+"], fromSource = ["+fromSource+"]");
		// Every channel except 3 falls back to the launcher icon when no image is given; channel 3
		// keeps the null or empty value.
		if ((bmp == null || "".equals(bmp)) && which != 3) {
			bmp = R.drawable.ic_launcher;// 默认分享图
		}
		IShareActionListener listener = shareListener;
		if(listener == null) {
			// The default listener pops a success message, sends errors to onShareError and
			// ignores cancels; its error path casts cx to Activity.
			listener = new IShareActionListener() {
				@Override
				public void onSuccess(int flag, Object... objects) {
					LogUtils.pop("分享成功");
				}
				@Override
				public void onError(int i) {
					onShareError((Activity) cx, i);
				}
				@Override
				public void onCancel(int flag) {

				}
            };
		}

		// Channel numbers match getPlatType and getPlatName: 1 wx, 2 pyq, 3 wb, 4 dx, 5 qq, 6
		// qq_zone. Unknown numbers do nothing.
		switch (which) {
			case 1:// 微信好友
				// Only channel 1 swallows ShareManager exceptions, and its events are still
				// reported; in the other channels an exception skips the reporting.
				try {
					com.evlavo.share.ShareManager.getInstance().shareToWechat((Activity) cx, title, text, webUrl, bmp, listener);
				} catch (Exception ignore) {

				}
				reportEvent(cx, "SHARE_INFO", "from", fromSource, "channel", "微信");
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "60020");
				break;

			case 2:// 朋友圈
				// Description falls back to the title when text is empty.
				String pyqDesc = "";
				if (!StrUtils.isEmpty(text)) {
					pyqDesc = text;
				} else {
					pyqDesc = title;
				}

				com.evlavo.share.ShareManager.getInstance().shareToMoments((Activity) cx, title, pyqDesc, webUrl, bmp, listener);

				reportEvent(cx, "SHARE_INFO", "from", fromSource, "channel", "朋友圈");
				AnalyticsHelper.trackEvent(AppPiggy.getApp(), "60010");
				break;

			case 3:// 微博
				String weiboText;
				if (!StrUtils.isEmpty(webUrl)) {
					// The URL is appended with no separator, e.g. text "ab" and URL "cd" give
					// "abcd".
					weiboText = text + webUrl;
				} else {
					weiboText = text;
				}
				com.evlavo.share.ShareManager.getInstance().shareToWeibo((Activity) cx, title, weiboText, webUrl, bmp, listener);

				reportEvent(cx, "SHARE_INFO", "from", fromSource, "channel", "微博");
				break;

			case 4:// 短信
				String smsText;
				if (!StrUtils.isEmpty(webUrl)) {
					smsText = text + webUrl;
				} else {
					smsText = text;
				}

				// SMS sharing reports no analytics event.
				com.evlavo.share.ShareManager.getInstance().shareBySms(cx, title, smsText, bmp);
				break;

			case 5: { // QQ好友
				Tencent.setIsPermissionGranted(true);
				// bmp and listener are reassigned above, so they are not effectively final. The
				// lambda needs these final copies, and sharing and reporting happen only if the
				// permission callback runs.
				final Object qqBmp = bmp;
				final IShareActionListener qqListener = listener;
				//申请存储权限
				PermissionHelper.requestStoragePermission(cx, (permissions -> {
					shareToQq(cx, title, text, webUrl, qqBmp, qqListener, fromSource, permissions);
				}));
				break;
			}

			case 6: { //QQ空间
				Tencent.setIsPermissionGranted(true);
				final Object qzoneBmp = bmp;
				final IShareActionListener qzoneListener = listener;

				//申请存储权限
				PermissionHelper.requestStoragePermission(cx, (permissions -> {
					shareToQzone(cx, title, text, webUrl, qzoneBmp, qzoneListener, fromSource, permissions);
				}));
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Shares to the channel 5 target and then reports its channel event.
	 */
	private void shareToQq(Context cx, String title, String text, String webUrl, Object bmp, IShareActionListener listener, String fromSource, List permissions) {
		com.evlavo.share.ShareManager.getInstance().shareToQq((Activity) cx, title, text, webUrl, bmp, listener);
		reportEvent(cx, "SHARE_INFO", "from", fromSource, "channel", "QQ");
	}

	/**
	 * Shares to the channel 6 target and then reports its channel event.
	 */
	private void shareToQzone(Context cx, String title, String text, String webUrl, Object bmp, IShareActionListener listener, String fromSource, List permissions) {
		com.evlavo.share.ShareManager.getInstance().shareToQzone((Activity) cx, title, text, webUrl, bmp, listener);
		reportEvent(cx, "SHARE_INFO", "from", fromSource, "channel", "QQ空间");
	}


	@Override
    public void onShareError(Activity activity, int which) {
		// Both install checks run for every channel. A channel whose client is missing gets an
		// install message; other failures get a generic one.
		boolean isInstallQQ = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
		boolean isInstallWx = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
		switch (which) {
			case 1:
			case 2:
				if (!isInstallWx) {
					LogUtils.pop("未安装微信客户端");
					return;
				} else {
					LogUtils.pop("分享失败");
				}
				break;

			case 5:
			case 6:
				if (!isInstallQQ) {
					LogUtils.pop("未安装QQ客户端");
					return;
				} else {
					LogUtils.pop("分享失败");
				}
				break;

			default:
				LogUtils.pop("分享失败");
				break;
		}
	}

	/**
	 * 专题分享上报
	 */
	private void reportSubjectShare(Context cx) {
		if (!"0".equals(   subjectSource)) {
			reportEvent(cx, "SUCCEED_SUBJECT_SHARE_INFO", "from",    subjectSource);
		}
	}

	/**
	 * Only channels 1 and 2 have subject-specific events; other types report nothing.
	 */
	private void reportSubjectShareType(Context cx, int shareType) {
		if (!"0".equals(   subjectSource)) {

			String subjectEvent  = null;
			if (shareType == 1) {//微信
				subjectEvent = "SUBJECT_SHARE_WEIXIN";
			} else if (shareType == 2) {//朋友圈
				subjectEvent = "SUBJECT_SHARE_PYQUAN";
			}

			if (subjectEvent != null) {
				reportEvent(cx, subjectEvent, "from",    subjectSource);
			}
		}
	}

	/**
	 * 根据分享平台字符串返回对应的类型标识
	 */
	@Override
	public String getPlatType(String typeStr){
		// Unknown or unmatched strings map to "0", which share() treats as no channel.
		if(StrUtils.equals("wx",typeStr)){
			return "1";
		}else if(StrUtils.equals("pyq",typeStr)){
			return "2";
		}else if(StrUtils.equals("wb",typeStr)){
			return "3";
		}else if(StrUtils.equals("dx",typeStr)){
			return "4";
		} else if (StrUtils.equals("qq",typeStr)) {
			return "5";
		} else if (StrUtils.equals("qq_zone",typeStr)) {
			return "6";
		}
		return "0";
	}

	/**
	 * 根据类型标识返回分享平台字符串
	 */
	@Override
	public String getPlatName(int type){
		// Inverse of getPlatType. Unknown numbers return the string "0", not a platform name.
		if(1 == type){
			return "wx";
		}else if(2 == type){
			return "pyq";
		}else if(3== type){
			return "wb";
		}else if(4== type){
			return "dx";
		} else if (5 == type) {
			return "qq";
		} else if (6 == type) {
			return "qq_zone";
		}
		return "0";
	}

	@Override
	public void showH5JsShareDialog(Context context, String shareJsonStr, boolean swithItem, IMgmItemClickListener mgmListener,
			IShareActionListener shareListener, String fromType) {
	}

	@Override
	public void showShareDialog(Context context, Object obj, IShareActionListener shareListener, String fromType,
			Bitmap bitmap, String type) {
	}

	@Override
	public void showShareMGMDialog(Context context, Object obj, IMgmItemClickListener mgmListener, IShareActionListener listener, String fromType) {
	}

	@Override
	public void showShareWithSwitchDialog(Context context, Object obj, Object fragment, final IShareActionListener shareCallback, String fromType, Bitmap bitmap, int resShare) {
	}

}
