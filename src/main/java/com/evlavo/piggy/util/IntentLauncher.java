/*
 * Gives one place to start activities, web pages and fragment hosts from an Activity, Fragment or
 * Context, and to finish an Activity with a result. Most entry points fill a Bundle under keys
 * such as IT_NAME, IT_URL, IT_TYPE, IT_FRAG_NAME or IT_NAV_INFO. They then pass it to
 * launchFromObject, launchFromContext or launchFromFragment, which build the Intent, add extras
 * and style flags, and choose startActivity or startActivityForResult. Web pages open in
 * AtyWebView or its variants, and fragments are hosted by AtyFrag, which gets the fragment's class
 * name. Other helpers dial a number, open or download an app, and return result codes with extras.
 */
package com.evlavo.piggy.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.aty.AbsFrag;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.ContextUtils;
import com.evlavo.piggy.aty.AtyAlertWebView;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.aty.AtyWebViewNotitle;
import com.evlavo.piggy.component.UpdateService;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragForgetPwd1;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.io.Serializable;
import java.util.HashMap;

public class IntentLauncher{

	/**
	 * Default request code for the web-view helpers; since it is not negative,
	 * openWebViewWithBundle treats it as a start that expects a result.
	 */
	public static final int REQUEST_CODE_DEFAULT = 100;

	/**
	 * When one of these bits is passed as style, it goes to Intent.addFlags unchanged.
	 */
	public static final int FLAG_BIT_2 = 0x00000002;
	public static final int FLAG_BIT_4 = 0x00000004;
	public static final int FLAG_BIT_8 = 0x00000008;
	public static final int FLAG_BIT_16 = 0x00000010;
	public static final int FLAG_BIT_32 = 0x00000020;
	public static final int FLAG_BIT_64 = 0x00000040;
	public static final int FLAG_BIT_128 = 0x00000080;
	public static final int FLAG_BIT_256 = 0x00000100;
	public static final int FLAG_BIT_512 = 0x00000200;
	public static final int FLAG_BIT_1024 = 0x00000400;

	// 组合标志位
	public static final int STYLE_16 = FLAG_BIT_16;
	public static final int STYLE_32 = FLAG_BIT_32;
	public static final int STYLE_64 = FLAG_BIT_64;
	/**
	 * Each combo's number is its decimal value, e.g. COMBO_130 = 2 | 128 and COMBO_1030 = 2 | 4 |
	 * 1024.
	 */
	public static final int COMBO_130 = FLAG_BIT_2 | FLAG_BIT_128;
	public static final int COMBO_258 = FLAG_BIT_2 | FLAG_BIT_256;
	public static final int COMBO_514 = FLAG_BIT_2 | FLAG_BIT_512;
	public static final int COMBO_1030 = FLAG_BIT_2 | FLAG_BIT_4 | FLAG_BIT_1024;

	/**
	 * openForgetPwd uses TYPE_1 as its request code.
	 */
	public static final int TYPE_1 = 0x01;
	public static final int TYPE_2 = 0x02;
	public static final int TYPE_3 = 0x03;
	public static final int TYPE_4 = 0x04;
	public static final int TYPE_5 = 0x05;

	/**
	 * 从指定对象中启动,由于不能保证不泄漏，请移去使用{@link #startFromContext(Context, Class, Bundle, Integer)}，
	 *
	 * @param fromObject 必选参数，支持Activity,Application,Fragment,Context对象，用于获取appCont或Activit
	 * @param cls        必选参数，跳转的对象
	 * @param bundle     可选参数，携带信息
	 * @param style      可选参数，添加到Intent的标志位
	 */
	@Deprecated
	public static void startFromObject(Object fromObject, Class cls, Bundle bundle, Integer style) {
		// Always a plain start; the request code 0 is not used.
		launchFromObject(fromObject, cls, bundle, false, 0, style);
	}

	public static void startFromContext(Context fromContext, Class cls, Bundle bundle, Integer style) {
		launchFromContext(fromContext, cls, bundle, false, 0, style);
	}

	/**
	 * 从Fragment中启动
	 *
	 * @param fragment 发起跳转的fragment
	 * @param cls      跳转页面
	 * @param bundle   参数
	 * @param style    添加到Intent的标志位
	 */
	public static void startFromFragment(Fragment fragment, Class cls, Bundle bundle, Integer style) {
		launchFromFragment(fragment, cls, bundle, false, 0, style);
	}

	/**
	 * 从指定对象中启动,由于不能保证不泄漏，请移去使用{@link #startFromContext(Context, Class, Bundle, Integer)}，
	 *
	 * @param fromObject  必选参数，支持Activity,Application,Fragment,Context对象，用于获取appCont或Activit
	 * @param cls         必选参数，跳转的对象
	 * @param bundle      可选参数，携带信息，必须包含导航信息
	 * @param forResult   可选参数，是否返回刷新数据
	 * @param requestCode 可选参数，请求码
	 * @param style       可选参数，添加到Intent的标志位
	 */
	@Deprecated
	public static void startNavFromObject(Object fromObject, Class cls, Bundle bundle, boolean forResult,
										  int requestCode, Integer style) {
		// bundle must not be null; without IT_NAV_INFO a message pops up and nothing starts.
		NavInfo info = bundle.getParcelable("IT_NAV_INFO");
		if (info == null) {
			LogUtils.pop("必须包含导航信息");
		} else {
			launchFromObject(fromObject, cls, bundle, forResult, requestCode, style);
		}
	}

	public static void startNavFromContext(Context context, Class cls, Bundle bundle, boolean forResult, int requestCode, Integer style) {
		NavInfo info = bundle.getParcelable("IT_NAV_INFO");
		if (info == null) {
			LogUtils.pop("必须包含导航信息");
		} else {
			launchFromContext(context, cls, bundle, forResult, requestCode, style);
		}
	}

	public static void startNavFromFragment(Fragment fragment, Class cls, Bundle bundle, boolean forResult, int requestCode, Integer style) {
		NavInfo info = bundle.getParcelable("IT_NAV_INFO");
		if (info == null) {
			LogUtils.pop("必须包含导航信息");
		} else {
			launchFromFragment(fragment, cls, bundle, forResult, requestCode, style);
		}
	}

	/**
	 * 必备的启动包装方法。由于不能保证不泄漏，所以谨慎使用这个方法，对于 Activity， Fragment，Context 等都有相关的方法，
	 *
	 * @param fromObject  必选参数，可以为 Activity ， Fragment ，Context ，Application上下文，否则使用
	 *                    {@link #launchFromContext(Context, Class, Bundle, boolean, int, Integer)}
	 * @param cls         必选参数，启动的类
	 * @param forResult   可选参数，是否需要结果返回，如果传入false
	 *                    则启动{@link Activity#startActivity(Intent)}
	 * @param requestCode 可选参数，结果返回码
	 * @param style       可选参数，添加到Intent的标志位
	 * @param bundle      可选参数，携带的信息
	 */
	@Deprecated
	public static void launchFromObject(
			Object fromObject, Class cls, Bundle bundle, boolean forResult, int requestCode, Integer style) {
		if (fromObject == null || cls == null) {
			LogUtils.pop("启动参数不完整");
			return;
		}

		Context context = null;

		// A Fragment is checked first; a detached Fragment has no activity, so context stays null
		// and the launch stops below.
		boolean isFg = fromObject instanceof Fragment;
		if (isFg) {
			context = ((Fragment) fromObject).getActivity();
		} else if (fromObject instanceof Activity || fromObject instanceof Application) {
			context = (Context) fromObject;
		} else if (fromObject instanceof Context) {
			// A plain Context, e.g. a wrapper, is resolved to its Activity; if none is found, the
			// launch is dropped.
			context = ContextUtils.findActivityFromContext((Context) fromObject);
		}
		if (context == null) {
			LogUtils.pop("启动参数不完整");
			return;
		}
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (style != null) {
			intent.addFlags(style);
		}
		if (!(context instanceof Activity)) {
			// NEW_TASK lets a non-Activity Context, such as the Application, start the Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// The check uses fromObject, not the resolved context, so a wrapped Context that resolved
		// to an Activity still falls back to a plain start.
		if (forResult) {
			if (fromObject instanceof Activity) {
				((Activity) fromObject).startActivityForResult(intent, requestCode);
			} else if (isFg) {
				((Fragment) fromObject).startActivityForResult(intent, requestCode);
			} else {
				LogUtils.pop("fromContext is not Activity or Fragment, cannot do startActivityForResult");
				context.startActivity(intent);
			}
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * 必备的启动包装方法。
	 *
	 * @param context     必选参数 上下文
	 * @param cls         必选参数，启动的类
	 * @param forResult   可选参数，是否需要结果返回，只有Activity上下文才能结果返回，如果传入false
	 *                    则启动{@link Context#startActivity(Intent)}
	 * @param requestCode 可选参数，结果返回码
	 * @param style       可选参数，添加到Intent的标志位
	 * @param bundle      可选参数，携带的信息
	 */
	public static void launchFromContext(Context context, Class cls, Bundle bundle, boolean forResult, int requestCode,
										 Integer style) {
		// Unlike launchFromObject, no NEW_TASK flag is added here, so a caller with a non-Activity
		// context passes it through style if needed.
		if (context == null || cls == null) {
			LogUtils.pop("启动参数不完整");
			return;
		}
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (style != null) {
			intent.addFlags(style);
		}

		if (forResult) {
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				LogUtils.pop("fromContext is not Activity or Fragment, cannot do startActivityForResult");
				context.startActivity(intent);
			}
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * 必备的启动包装方法。
	 *
	 * @param fromFragment 必选参数
	 * @param cls          必选参数，启动的类
	 * @param forResult    可选参数，是否需要结果返回，如果传入false
	 *                     则启动{@link Fragment#startActivity(Intent)}
	 * @param requestCode  可选参数，结果返回码
	 * @param style        可选参数，添加到Intent的标志位
	 * @param bundle       可选参数，携带的信息
	 */
	public static void launchFromFragment(Fragment fromFragment, Class cls, Bundle bundle, boolean forResult,
										  int requestCode, Integer style) {
		if (fromFragment == null || cls == null) {
			LogUtils.pop("启动参数不完整");
			return;
		}
		// With forResult, the result goes back to this fragment's onActivityResult rather than
		// only to its Activity.
		Intent intent = new Intent(fromFragment.getContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (style != null) {
			intent.addFlags(style);
		}

		if (forResult) {
			fromFragment.startActivityForResult(intent, requestCode);
		} else {
			fromFragment.startActivity(intent);
		}
	}

	public static void openWebForResult(Activity activity, String paramName, int requestCode, HashMap<String, String> paramMap) {
		String queryString = null;
		try {
			// A failed conversion is ignored, so appendQueryString then gets the URL looked up by
			// paramName with a null query.
			queryString = WebViewUtils.mapToQueryString(paramMap);
		} catch (Exception ignored) {
		}
		queryString = WebViewUtils.appendQueryString(ParserUriZipResource.getUrlWithKey(paramName), queryString);

		// Empty title, IT_TYPE true, and the result comes back under requestCode.
		openWebViewPage(activity, "", queryString, true, requestCode);
	}

	public static void openWebForResultFromFragment(Fragment fragment, String paramName, int requestCode,
													HashMap<String, String> paramMap) {
		String queryString = null;
		try {
			queryString = WebViewUtils.mapToQueryString(paramMap);
		} catch (Exception ignored) {
		}
		queryString = WebViewUtils.appendQueryString(ParserUriZipResource.getUrlWithKey(paramName), queryString);

		openWebViewPage(fragment, "", queryString, true, requestCode);
	}

	/**
	 * 打开浏览器界面
	 *
	 * @param fromObject 发起跳转的对象
	 * @param name       标题
	 * @param value      地址
	 */
	public static void openWebView(Object fromObject, String name, String value) {

		// REQUEST_CODE_DEFAULT (100) is not negative, so every page opened here starts for a
		// result.
		openWebViewPage(fromObject, name, value, true, REQUEST_CODE_DEFAULT);
	}

	/**
	 * 打开本地h5页面
	 *
	 * @param fromObject 发起跳转的对象
	 * @param route      本地页面路径
	 */
	public static void openLocalView(Object fromObject, String route) {
		if (!StrUtils.isEmpty(route)) {
			// Leaves the title null and turns the route into a local page URL.
			openWebView(fromObject, null, WebViewUtils.getCxgLocalUrl(route));
		} else {
			LogUtils.pop("hb://localView path is null");
		}
	}

	public static void openWebViewPage(Object fromObject, String name, String value, boolean isNewLogic,
									   int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_NAME", name);
		bundle.putString("IT_URL", value);
		bundle.putBoolean("IT_TYPE", isNewLogic);

		// Whether a result is expected depends only on the sign of requestCode.
		openWebViewWithBundle(fromObject, bundle, requestCode);
	}

	public static Intent buildWebIntent(Activity activity, String title, HashMap<String, String> paramMap) {
		String queryString = null;
		try {
			queryString = WebViewUtils.mapToQueryString(paramMap);
		} catch (Exception ignored) {
		}
		// Here title is the key for the URL lookup, and the Intent itself carries an empty
		// IT_NAME.
		queryString = WebViewUtils.appendQueryString(ParserUriZipResource.getUrlWithKey(title), queryString);

		// Unlike openWebForResult, IT_TYPE is false, and the Intent is returned for the caller to
		// start.
		return buildWebIntentWithUrl(activity, "", queryString, false);
	}

	public static Intent buildWebIntentWithUrl(Activity activity, String title, String url, boolean isNewLogic) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_NAME", title);
		bundle.putString("IT_URL", url);
		bundle.putBoolean("IT_TYPE", isNewLogic);
		Intent intent = new Intent(activity, AtyWebView.class);
		intent.putExtras(bundle);
		return intent;
	}

	public static void openWebViewWithBundle(Object fromObject, Bundle bundle, int requestCode) {
		// A negative code gives a plain start, e.g. -1 calls startActivity while 100 calls
		// startActivityForResult.
		boolean forResult = requestCode >= 0;
		launchFromObject(fromObject, AtyWebView.class, bundle, forResult, requestCode, null);
	}

	public static Bundle extrasOf(Intent intent) {
		// Never returns null; with a null intent or no extras it gives a new Bundle, and writes to
		// that Bundle do not reach the intent.
		Bundle bundle = intent != null ? intent.getExtras() : null;
		if (bundle == null) {
			bundle = new Bundle();
		}
		return bundle;
	}

	/*
	 * 打开已安装的应用，否则下载安装包
	 */
	public static void downloadApp(String downLoadPkgName, String url, Context context, boolean urlsel, boolean force) {
		// Default download label, replaced only for the two package names checked below.
		String name = "正在下载";
		boolean intoMarket = false;
		if (downLoadPkgName != null) {
			// 非强制下载时先尝试打开已安装的应用
			if (!force) {
				// openApp reports whether it handled the request; with force set it is skipped and
				// the download path runs.
				intoMarket = MarketUtils.openApp(downLoadPkgName, context, force, TempTools.getFundPkgName(),
						"evlavo.android.palmfund");
			}
			if (!intoMarket) {
				if ("evlavo.android.palmfund".equals(downLoadPkgName)) {
					name = "正在下载好买基金";
					// With urlsel, the caller's url is replaced by a fixed download page for that
					// package.
					if (urlsel) {
						url = "http://m.fundapp.example/zsjjandroid/index.htm";
					}
				} else if ("evlavo.android.piggy".equals(downLoadPkgName)) {
					name = "正在下载储蓄罐";
					if (urlsel) {
						url = "http://m.fundapp.example/cxgandroid/index.htm";
					}
				}
			}
		}
		// This also runs when downLoadPkgName is null, using the caller's url and the default
		// label.
		if (!intoMarket) {
			Bundle bundle = new Bundle();
			// An empty url pops a message and starts no service.
			if (!StrUtils.isEmpty(url)) {
				bundle.putString("IT_NAME", name);
				bundle.putString("IT_URL", url);
				Intent intent = new Intent(context, UpdateService.class);
				intent.putExtras(bundle);
				context.startService(intent);
				Toast.makeText(context, "正在下载", Toast.LENGTH_LONG).show();
			} else {
				LogUtils.pop("不能下载程序");
			}

		}
	}

	public static final void finishWithResult(boolean ok, Object fromObject, Bundle values) {
		if (fromObject == null) {
			return;
		}
		Activity act;
		// An AbsFrag is resolved to its host Activity; any other object is cast to Activity, so it
		// must be one.
		if (fromObject instanceof AbsFrag) {
			act = ((AbsFrag) fromObject).getActivity();
		} else {
			act = (Activity) fromObject;
		}
		int code = ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		if (values != null) {
			Intent intent = new Intent();
			intent.putExtras(values);
			// Extras go back only when values is not null; otherwise only the code is set.
			act.setResult(code, intent);
		} else {
			act.setResult(code);
		}
		// setResult comes before finish, so the caller gets the code when this Activity closes.
		act.finish();
	}

	public static final void finishOk(Object fromObject, Bundle values) {
		finishWithResult(true, fromObject, values);
	}

	public static final void finishCancel(Object fromObject, Bundle values) {
		finishWithResult(false, fromObject, values);
	}

	public static final void finishOkWithType(Object fromObject, int type, Bundle values) {
		if (values == null) {
			values = new Bundle();
		}
		// Replaces any IT_TYPE in values; since a Bundle always exists here, the result always
		// carries extras.
		values.putInt("IT_TYPE", type);
		finishWithResult(true, fromObject, values);
	}

	public static final void finishCancelWithType(Object fromObject, int type, Bundle values) {
		if (values == null) {
			values = new Bundle();
		}
		values.putInt("IT_TYPE", type);
		finishWithResult(false, fromObject, values);
	}

	/**
	 * 打开带弹框的webview
	 *
	 * @param fromObject 发起跳转的对象
	 * @param url        地址
	 */
	public static void openAlertWebView(Object fromObject, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_NAME", null);
		bundle.putString("IT_URL", url);
		bundle.putBoolean("IT_TYPE", false);
		// Always started for a result with REQUEST_CODE_DEFAULT and no style flags.
		launchFromObject(fromObject, AtyAlertWebView.class, bundle, true, IntentLauncher.REQUEST_CODE_DEFAULT, null);
	}

	/**
	 * H5文件无标题
	 *
	 * @param fromObject 发起跳转的对象
	 * @param url        地址
	 */
	public static void openWebViewNoTitle(Object fromObject, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_NAME", null);
		bundle.putString("IT_URL", url);
		bundle.putBoolean("IT_TYPE", false);
		launchFromObject(fromObject, AtyWebViewNotitle.class, bundle, true, IntentLauncher.REQUEST_CODE_DEFAULT, null);
	}

	/**
	 * 忘记密码
	 */
	public static void openForgetPwd(Object object) {
		NavInfo info = new NavInfo(0, 5);
		Bundle bundle = new Bundle();
		bundle.putParcelable("IT_NAV_INFO", info);
		bundle.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
		// AtyFrag hosts the class named by IT_FRAG_NAME, and TYPE_1 (1) is the request code.
		launchFromObject(object, AtyFrag.class, bundle, true, IntentLauncher.TYPE_1, null);
	}

	/**
	 * args must hold key and value in turn, with an even count and no null keys; e.g. ("T", "k",
	 * true) gives IT_NAME "T" and k true. Values of other types, and null values, are skipped.
	 */
	public static Bundle buildBundle(String name, Object... args) {
		Bundle bundle = new Bundle();
		if (!StrUtils.isEmpty(name)) {
			bundle.putString("IT_NAME", name);
		}
		if (args != null) {
			int len = args.length;
			for (int i = 0; i < len; i += 2) {
				String key = args[i].toString();
				Object val = args[i + 1];
				// The order matters: String and Integer are also Serializable, so they must be
				// matched before the Serializable branch to keep their own types.
				if (val instanceof CharSequence) {
					bundle.putString(key, val.toString());
				} else if (val instanceof Boolean) {
					bundle.putBoolean(key, (Boolean) val);
				} else if (val instanceof Integer) {
					bundle.putInt(key, (Integer) val);
				} else if (val instanceof Parcelable) {
					bundle.putParcelable(key, (Parcelable) val);
				} else if (val instanceof Serializable) {
					bundle.putSerializable(key, (Serializable) val);
				}
			}
		}
		return bundle;
	}

	/**
	 * 从Fragment中启动一个fragment
	 *
	 * @param cls         跳转页面
	 * @param frag        发起跳转的fragment
	 * @param bundle      参数
	 * @param requestCode 请求码
	 */
	public static void startFragmentFromFragment(Class<? extends Fragment> cls, Fragment frag, Bundle bundle, int requestCode) {
		// Flags 0 adds nothing to the Intent.
		startFragmentFromFragmentWithFlags(cls, frag, bundle, requestCode, 0);
	}

	public static void startFragmentFromFragmentWithFlags(Class<? extends Fragment> cls, Fragment frag, Bundle bundle,
														  int requestCode, int flags) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Overwrites any IT_FRAG_NAME the caller set; the AtyFrag host always starts for a result.
		bundle.putString("IT_FRAG_NAME", cls.getName());
		launchFromFragment(frag, AtyFrag.class, bundle, true, requestCode, flags);
	}

	/**
	 * 从Activity中启动一个fragment
	 *
	 * @param cls         跳转页面
	 * @param context     当前上下文的activity对象
	 * @param bundle      参数
	 * @param requestCode 请求码
	 */
	public static void startFragmentFromContext(Class<? extends Fragment> cls, Context context, Bundle bundle, int requestCode) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("IT_FRAG_NAME", cls.getName());
		startFragmentFromContextWithFlags(cls, context, bundle, requestCode, 0);
	}

	public static void startFragmentFromContextWithFlags(Class<? extends Fragment> cls, Context context, Bundle bundle,
														 int requestCode, int flags) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("IT_FRAG_NAME", cls.getName());
		// Goes through launchFromContext, so a result comes back only when context is an Activity.
		launchFromContext(context, AtyFrag.class, bundle, true, requestCode, flags);
	}

	public static void dialPhone(Context context, String number) {
		// number must not be null; dashes are removed before trimming, e.g. " 12-34 " becomes
		// "1234".
		number = number.replace("-", "").trim();
		Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
		// setFlags replaces all flags with NEW_TASK, which lets any Context start the dialer; DIAL
		// only fills in the number and does not place the call.
		phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(phoneIntent);
	}

	public static Intent buildFragmentIntent(Class<? extends Fragment> cls, Context activity) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_FRAG_NAME", cls.getName());
		// The Intent is returned without being started.
		Intent intent = new Intent(activity, AtyFrag.class);
		intent.putExtras(bundle);
		return intent;
	}

	public static Intent buildFragmentIntentFor(Class<Fragment> cls, Context activity, Class<? extends Activity> from) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_FRAG_NAME", cls.getName());
		// The host Activity is the given class instead of AtyFrag, which still gets the fragment
		// name under IT_FRAG_NAME.
		Intent intent = new Intent(activity, from);
		intent.putExtras(bundle);
		return intent;
	}
}
