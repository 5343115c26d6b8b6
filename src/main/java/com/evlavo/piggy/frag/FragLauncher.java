/*
 * Shows the splash screen and decides when it ends. If the cached user's ID number marks the
 * stored system time as a birthday, a greeting replaces the image. Otherwise the last cached
 * advert image is shown and a new advert request refreshes that cache for the next launch. A
 * Handler ticks every second from stepAllViews, counts countdown down on the skip button and then
 * calls onLaunchFinish on the host, which must implement LauncherListener. Skip ends the screen at
 * once; tapping a cached advert stops the ticks and passes its event code to onAdClick.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.imageloader.ImageOptions;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.ScreenSizeUtils;

import evlavo.android.piggy.R;

/**
 * 启动页
 */
public class FragLauncher extends AbsPiggyNetFrag {
    public interface LauncherListener {
        void onAdClick(Bundle args);

        void onLaunchFinish();
    }

    ImageView launcherImage;
    TextView skipButton;
    private LinearLayout birthdayLayout;
    private TextView birthdayNameText;
    LauncherListener listener;
    private final int tickWhat = 0x1;
    /**
     * Seconds shown on the skip button. With 3, ticks at 1, 2, 3 and 4 seconds show "2秒跳过", "1秒跳过"
     * and "跳过", and the last one finishes the launch.
     */
    int countdown = 3;
    /**
     * The placeholder and the error image are both the default launcher drawable. RGB_565 drops
     * alpha and halves bitmap memory.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder().setErrorRes(R.drawable.launcher_up).setDiskCache(true).setCacheInMemory(true).setPlaceholderRes(R.drawable.launcher_up).setConfig(Bitmap.Config.RGB_565).setCrossFade(true).build();

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Handle type 1 is the one requestAdvert passes, so only advert replies are processed.
        if (result.mReqOpt.getHandleType() == 1) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            } else if (!result.isSuccess()) {
                return;
            } else if (result.mData == null) {
                return;
            }
            AdvertList advert = (AdvertList) result.mData;
            if (advert.getIcAdverts() == null || advert.getIcAdverts().size() <= 0)
                return;
            AdvertList.ICAdvert ad = advert.getIcAdverts().get(0);
            if (ad == null || ad.getAdvImageUrl() == null)
                return;

            // The reply is stored, not shown: the image is preloaded, and the next launch reads
            // these keys in loadLauncherImage and onLauncherImageClick.
            getPreferences().edit().putString("SFLauncherImg", ad.getAdvImageUrl()).putString("SFLauncherOnClick", ad.getAdvEventCode()).apply();
            ImageLoadHelper.preloadImageWithOptions(ad.getAdvImageUrl(), imageOptions, null);
        }
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
        if ((userInfoNew != null && DateUtils.checkBirthdayByIdNum(userInfoNew.idNo, AppPiggy.getAppPiggy().getsF().getString("SYS_TIME", "")))) {
            launcherImage.setImageResource(R.drawable.birthday);
            birthdayLayout.setVisibility(View.VISIBLE);
            birthdayNameText.setText("亲爱的 " + userInfoNew.custName);
            handler.sendEmptyMessageDelayed(0,3000);
        } else {
            requestAdvert();
            loadLauncherImage();
            if (AppPiggy.getAppPiggy().getsF().getBoolean("SFLauncherFirstInstall", false)){
                handler.sendEmptyMessageDelayed(0,3000);
            } else {
                // When SFLauncherFirstInstall reads false, the skip button is hidden and the flag
                // is written as true; the countdown runs either way.
                skipButton.setVisibility(View.GONE);
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putBoolean("SFLauncherFirstInstall",true);
                editor.apply();
            }
        }
        bindSkipButton();
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        launcherImage = (ImageView) root.findViewById(R.id.ivLauncher);
        birthdayLayout = (LinearLayout) root.findViewById(R.id.layout_birthday);
        birthdayNameText = (TextView) root.findViewById(R.id.tv_birthday_name);
        skipButton = (TextView) root.findViewById(R.id.btnJump);
        // Starts the countdown as soon as the views exist; onDestroyView clears it.
        Message msg = handler.obtainMessage(tickWhat);
        handler.sendMessageDelayed(msg, 1000);
    }

    private void bindSkipButton() {
        skipButton.setOnClickListener(this::onSkipClick);
    }

    private void onSkipClick(View v) {
        // Zeroing the countdown and dropping every queued message keeps a pending tick from
        // calling onLaunchFinish a second time.
        if (countdown >= 0) {
            countdown = 0;
            handler.removeCallbacksAndMessages(null);
        }
        if (listener != null) {
            listener.onLaunchFinish();
        }
    }

    private void loadLauncherImage() {
        ImageLoadHelper.loadImageWithOptions(AppPiggy.getAppPiggy().getsF().getString("SFLauncherImg", null), launcherImage, imageOptions);
        launcherImage.setOnClickListener(this::onLauncherImageClick);
    }

    private void onLauncherImageClick(View v) {
        UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
        boolean isBirthday = false;
        // The same birthday check as parseArgment, so a tap on the greeting opens no advert.
        if ((userInfoNew != null && DateUtils.checkBirthdayByIdNum(userInfoNew.idNo, AppPiggy.getAppPiggy().getsF().getString("SYS_TIME", "")))) {
            isBirthday = true;
        }
        if (!isBirthday) {
            String url = AppPiggy.getAppPiggy().getsF().getString("SFLauncherImg", null);
            String onClick = AppPiggy.getAppPiggy().getsF().getString("SFLauncherOnClick", null);
            // Both the image URL and its event code must be cached. Queued ticks are dropped so
            // the launch does not finish while the advert opens.
            if (!StrUtils.isEmpty(url) && !StrUtils.isEmpty(onClick)) {
                handler.removeCallbacksAndMessages(null);
                Bundle args = new Bundle();
                args.putString("INTENT_CODE", onClick);
                listener.onAdClick(args);
            }
        }
    }

    private void requestAdvert() {
        int[] size = ScreenSizeUtils.getFullScreenSize(getPiggyActivity());
        // Sends the full screen width and height in pixels. The trailing 1 is the handle type
        // checked in onReqNetFinished.
        PiggyApiRequests.getAdvertList(UserHelper.getCustNo(), String.valueOf(size[0]), String.valueOf(size[1]), "cxg-startup", 1, this);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_launcher;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachChanged(Activity activity, boolean isAttach) {
        super.onAttachChanged(activity, true);
        try {
            // A host that does not implement LauncherListener leaves listener null, and the skip
            // and tick paths then skip the callback.
            listener = (LauncherListener) activity;
        } catch (Exception e) {
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that constructs the fragment. A tick with
     * countdown above zero decrements it, re-posts itself and updates the text; a tick that finds
     * zero ends the launch and does not re-post.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == tickWhat) {
                LogUtils.d("Launch", "handleMessage");
                if (countdown > 0) {
                    countdown--;
                    Message m = handler.obtainMessage(tickWhat);
                    handler.sendMessageDelayed(m, 1000);
                    if (countdown == 0) {
                        skipButton.setText("跳过");
                    } else {
                        skipButton.setText(countdown + "秒跳过");
                    }
                } else {
                    if (listener != null) {
                        listener.onLaunchFinish();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
}
