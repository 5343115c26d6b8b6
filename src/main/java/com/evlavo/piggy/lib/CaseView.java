/*
 * Shows a one-time guide overlay added directly to the activity's window. It is a full-screen mask
 * built around a target view's rect, with an arrow image pointing at the target and a white tip
 * message placed above or below it. Builder creates the view; build() lays it out through initView
 * and adds it to the WindowManager. By default a tap, and always the back key, removes it and
 * fires the dismiss callback. showGuideIfNeeded shows the guide only while a per-user flag in the
 * user store is 0, and sets that flag to 1 on dismiss.
 */
package com.evlavo.piggy.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.UserInfo;

import evlavo.android.piggy.R;

public class CaseView extends RelativeLayout {
	
	private static String TAG = "CaseView";
	
	/**
	 * 上移间隔
	 */
	public static final int SPACING = 10;
	
	
	/**
	 * Guide kinds; each one selects which UserInfo flag gates the guide and records that it was
	 * seen.
	 */
	public static final int TYPE_TRADE = 0;
	public static final int TYPE_SAVE = 1;
	public static final int TYPE_CARD = 2;

	private Activity activity;

	private View targetView;

	private Button button;
	
	private String tipsMsg;

	private OnClickListener clickListener;

	private boolean showFlag;

	/**
	 * Mask holding the target rect; layoutArrowAndMessage reads that rect, so addTargetBackground
	 * must run before it.
	 */
	private HighlightDrawable maskBackground;

	private ImageView logoView;
	
	private TextView  tipsView;

	private DismissCallback dissmissCallBack;

	/**
	 * The context must be an Activity, because it is cast and later used for the window manager
	 * and display metrics. On API 11 and later the view draws in a software layer.
	 */
	public CaseView(Context context) {
		super(context);
		activity = (Activity) context;
		if(SysUtils.getApiVersion() >= 11){
			 setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	private static WindowManager getWindowManager(Activity activity) {
		return (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	}
	
	/**
	 * Returns the target's on-screen rect, moved up by the status bar height and widened on each
	 * side by a tenth of its height where that stays on screen. For example, left 50, right 150,
	 * top 200, bottom 300 with a 24 px bar gives top 176 and bottom 276, and dif 10 gives left 40
	 * and right 160. Without a target, the rect is empty.
	 */
	private Rect getTagetRect(){
		Rect rect = new Rect();
		if(targetView != null){
			getTargetView().getGlobalVisibleRect(rect);
			int statusBarHeight= getStatusBarHeight(activity);
			rect.bottom -=statusBarHeight;
			rect.top -=statusBarHeight;
			
			int dif = (rect.bottom - rect.top)/10;
			
			if(rect.left - dif > 0){		
			   rect.left  =  rect.left - dif;
			}
			
			int width =  activity.getResources().getDisplayMetrics().widthPixels;
			int height =  activity.getResources().getDisplayMetrics().heightPixels;
			
			if(rect.right + dif < width){
			   rect.right = rect.right + dif;
			}
		}
		return rect;
	}
	
	public void showAt(View targetView){
		setTargetView(targetView);
		initView();
	}
	

	/**
	 * Rebuilds the overlay from scratch: the old arrow and message are removed, the mask is made
	 * from the current target, and then the arrow and message are placed using the mask's rect.
	 * Unless a custom click listener was set, a tap anywhere dismisses the overlay.
	 */
	public void initView() {
		
		Log.d(TAG, "init");
		removeView(logoView);
		removeView(tipsView);
		addTargetBackground();
		layoutArrowAndMessage();
		if (this.clickListener == null) {
			setOnClickListener(new OnClickListener() {
				public void onClick(View paramView) {
					CaseView.this.removeFromWindow();
				}
			});
		} 
	}
	
	private void layoutArrowAndMessage(){
		 Rect rect = this.maskBackground.getTargetRect();
		 int messageMarginTopOrBottom ;
		 boolean topOrBottom ;
		 int statusBarHeight= getStatusBarHeight(activity) ;
		 int topOffset = getResources().getDrawable(R.drawable.left_1).getIntrinsicHeight();
		 // When the target's vertical centre is below half of (screen height minus status bar),
		 // the tip goes above the target, otherwise below. For example, with a 1920 screen and an
		 // 80 bar the midline is 920; a target spanning 1000..1100 centres at 1050, so the tip
		 // goes above.
		 if(((rect.bottom-rect.top)/2 + rect.top) >((SysUtils.getDisplay(getContext())[1] -statusBarHeight)/2)){
			 topOrBottom = true;
		 }else{
			 topOrBottom = false;
		 }
		 // The target's horizontal centre; the arrow's left edge is then placed half the arrow
		 // drawable's intrinsic height to its left.
		 int logoMarginLeft  = rect.left + ((rect.right-rect.left)/2);
		 int logMarginTop;
		 if(topOrBottom){
			 logMarginTop = rect.top - topOffset-SPACING;
			 // Above the target, the message is anchored by a bottom margin that clears the target
			 // and the arrow. With H 1920, top 1000, arrow 50, bar 80 and SPACING 10 this gives
			 // 1920-1000+50-80+20 = 910.
			 messageMarginTopOrBottom = (SysUtils.getDisplay(getContext())[1] -rect.bottom) + ((rect.bottom -rect.top) + topOffset) -statusBarHeight+ SPACING*2;
		 }else{
			 logMarginTop = rect.bottom+SPACING;
			 messageMarginTopOrBottom = rect.bottom + topOffset+ SPACING*2;
		 }
		 addArrowLogo(topOrBottom,logMarginTop, logoMarginLeft-topOffset/2);
		 addTipsMessage(topOrBottom, messageMarginTopOrBottom);
		 Log.d(TAG, "topOrBottom--" + topOrBottom + "\r\n" + "logMarginTop--" + logMarginTop + "\r\n" + "logMarginLeft--" +logoMarginLeft + "\r\n" +
		 		"messageMarginTopOrBottom--" +messageMarginTopOrBottom + "\r\n" + "topOffset--" + topOffset + "\r\n");
	}

	public void dismiss() {
		removeFromWindow();
	}

	/**
	 * Removes the overlay from the window, clears the showing flag, then calls the dismiss
	 * callback with the target. If the view isn't attached, the removal throws; the exception is
	 * logged, and the flag and callback are left untouched.
	 */
	private void removeFromWindow() {
		try {
			CaseView.getWindowManager(activity).removeView(this);
			setShowFlag(false);
			if (this.dissmissCallBack != null) {
				this.dissmissCallBack.onDismiss(getTargetView());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View getTargetView() {
		return targetView;
	}

	public void setTargetView(View targetView) {
		this.targetView = targetView;
	}
	
	public void addTargetBackground(){
		// The second rect spans the full display width and height and is paired with the target
		// rect in the mask drawable.
		Rect rect = new Rect(0,0,SysUtils.getWidth(getContext()),SysUtils.getDisplay(getContext())[1]);
		Rect targetRect = getTagetRect();
		maskBackground = new HighlightDrawable(targetRect,rect);
		setBackgroundDrawable(maskBackground);
		Log.d(TAG, "addTargetBackground");
	}
	
	private void addArrowLogo(boolean topOrBottom ,int logoMarginTop,int logoMarginLeft){
		// Picks right_* when the arrow's left edge is left of screen centre, otherwise left_*. The
		// _2 variant is used when the tip sits above the target, _1 when below.
		int logoResId = ((SysUtils.getWidth(getContext())/2 ) > logoMarginLeft) ? (topOrBottom ? R.drawable.right_2 : R.drawable.right_1):
			(topOrBottom ? R.drawable.left_2 : R.drawable.left_1) ;
		logoView = new ImageView(getContext());
		logoView.setImageResource(logoResId);
		LayoutParams layoutParams =(LayoutParams) generateDefaultLayoutParams();
		layoutParams.topMargin = logoMarginTop;
	    layoutParams.leftMargin = logoMarginLeft;
	    logoView.setId(R.id.caseviewid);
		addView(logoView,layoutParams);
		Log.d(TAG, "addTipsLogo");
	}
	
	public String getTipsMsg() {
		return tipsMsg;
	}

	public void setTipsMsg(String tipsMsg) {
		this.tipsMsg = tipsMsg;
	}

	
	/**
	 * The message spans the width minus 32 dp on each side. Above the target it is aligned to the
	 * parent bottom with a bottom margin; below the target it uses a top margin.
	 */
	public void addTipsMessage(boolean topOrBottom,int messageMarginTopOrBottom){
		tipsView = new TextView(getContext());
		tipsView.setPadding(20,30, 20, 30);
		tipsView.setText(tipsMsg);
		tipsView.setTextColor(Color.WHITE);
		tipsView.setTextSize(22F);
	    tipsView.setLineSpacing(0.2F, 1.0F);
		LayoutParams params = new  LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if(topOrBottom){
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.bottomMargin = messageMarginTopOrBottom;
		}else{
			params.topMargin=   messageMarginTopOrBottom;
		}
		params.leftMargin =  DensityUtils.dip2px(16F) * 2;
		params.rightMargin = params.leftMargin;
		tipsView.setBackgroundResource(R.drawable.caseview_msg_bg);
		addView(tipsView,params);
		Log.d(TAG, "addTipsMsg");
	}
	
	public Button getButton() {
		return button;
	}

	public void setButton(Button button) {
		this.button = button;
	}

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public boolean isShowing() {
		return showFlag;
	}

	public void setShowFlag(boolean paramBoolean) {
		this.showFlag = paramBoolean;
	}

	public DismissCallback getDissmissCallBack() {
		return dissmissCallBack;
	}

	public void setDissmissCallBack(DismissCallback dissmissCallBack) {
		this.dissmissCallBack = dissmissCallBack;
	}
	public interface DismissCallback {
		public void onDismiss(View view);
	}

	/**
	 * Creates the CaseView for an activity. The setters only configure it, and nothing appears
	 * until build().
	 */
	public static class Builder {
		private CaseView caseView;
		private Activity activity;

		public Builder() {
		}

		public Builder(Activity activity) {
			this.activity = activity;
			this.caseView = new CaseView(activity);
		}

		/**
		 * Lays out the view, adds it to the window and marks it as showing. Call setTarget and
		 * setTipsMsg first, because initView reads both.
		 */
		public CaseView build() {
			caseView.initView();
			addToWindow(caseView,activity);
			this.caseView.setShowFlag(true);
			return this.caseView;
		}
		
		private void addToWindow(CaseView caseView,Activity activity){
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// Adds the view as a translucent application window of default size that keeps the
			// screen on and watches outside touches.
			params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			params.format = PixelFormat.TRANSLUCENT;
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			getWindowManager(activity).addView(caseView, params);
			Log.d(TAG, "insertShowcaseView");
		}

		public Builder setTarget(View target) {
			caseView.setTargetView(target);
			return this;
		}
		
		public Builder setTipsMsg(String msg) {
			caseView.setTipsMsg(msg);
			return this;
		}
		
		/**
		 * Setting the stored field stops initView from installing the default tap-to-dismiss; the
		 * same listener also becomes the real click listener.
		 */
		public Builder setClickListener(OnClickListener clickListener){
			caseView.setClickListener(clickListener);
			caseView.setOnClickListener(clickListener);
			return this;
		}
		
	     public Builder setDismissCallBack(DismissCallback dissmissCallBack) {
	    	 caseView.setDissmissCallBack(dissmissCallBack);
			return this;
		}
	}
	
	/**
	 * Back always dismisses the overlay and is consumed; other keys are dispatched as usual.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d(TAG, "dispatchKeyEvent--" + event);
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	    	removeFromWindow();
	      return true;
	    }
	    return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Loads the current customer's user record through an async callback and shows the guide only
	 * when the flag for the given type is 0. A null record or an unknown type shows nothing.
	 */
	public static void showGuideIfNeeded(final int type,final View anchorView,final View targetView,final String msg,final Activity activity,final DismissCallback callBack){
		String cusNo = AppPiggy.getAppPiggy().getCustNo();
		UserDao.getInstance().queryUserInfo(cusNo, new UserDao.DataCallback() {
			@Override
			protected void onUserInfo(UserInfo userInfo) {
				super.onUserInfo(userInfo);
				if(userInfo != null){
					if(type == CaseView.TYPE_TRADE){
						if(userInfo.getTradeRecords()==0){
							showGuide(type, anchorView, targetView, msg, activity, callBack, userInfo);
						}
					}else if(type == CaseView.TYPE_SAVE){
						if(userInfo.getSaveFixed()==0){
							showGuide(type, anchorView, targetView, msg, activity, callBack, userInfo);
						}
					}else if(type == CaseView.TYPE_CARD){
						if(userInfo.getCardList()==0){
							showGuide(type, anchorView, targetView, msg, activity, callBack, userInfo);
						}
					}
				}
			}
		});

	}
	
	/**
	 * On dismiss, the caller's callback runs first; then the type's flag is set to 1 and the
	 * record is saved, so later calls to showGuideIfNeeded skip this guide.
	 */
	private static void showGuide(final int type, final View anchorView,final View targetView,final String msg,final Activity activity,final DismissCallback callBack,final UserInfo userInfo){
		new CaseView.Builder(activity).setTarget(targetView).setTipsMsg(msg).setDismissCallBack(new DismissCallback() {
			@Override
			public void onDismiss(View paramView) {
					if(callBack != null){
						callBack.onDismiss(paramView);
					}
					if(type == CaseView.TYPE_TRADE){
						userInfo.setTradeRecords(1);
					}else if(type == CaseView.TYPE_SAVE){
						userInfo.setSaveFixed(1);
					}else if(type == CaseView.TYPE_CARD){
						userInfo.setCardList(1);
					}
					updateUserInfo(userInfo);
			}
		}).build();
	}
	
/**
 * Saves the record under the current customer number; the result callback adds nothing beyond the
 * base class.
 */
private static void updateUserInfo(UserInfo userInfo){
	String cusNo = AppPiggy.getAppPiggy().getCustNo();
	UserDao.getInstance().saveUserInfo(cusNo, new UserDao.DataCallback() {
		@Override
		protected void onResult(Boolean result) {
			super.onResult(result);
		}
	},userInfo);
}

	/**
	 * Reads the status bar height by reflection on the platform's internal dimension resources.
	 * Any failure is logged and 0 is returned, which leaves the rects unshifted.
	 */
	public static int getStatusBarHeight(Context paramContext){
		Class c = null;
		Object obj = null;
		java.lang.reflect.Field field = null;
		int sbar = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			sbar = paramContext.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}
}
