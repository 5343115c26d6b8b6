/*
 * Shows the result page after money is saved or redeemed and, on leaving, can run a short
 * celebration. parseArgment reads the trade details and fills either the save layout or the redeem
 * confirming layout. For a first-time save with the coupon flag set, it also starts a coupon query
 * whose response fills couponList. Tapping submit, or pressing back before the animation has
 * started, runs playSuccessAnim, which chains a GIF, a sound and a scaling text animation through
 * handler tasks and listeners, ending in exitPage. exitPage picks a coupon dialog, a coupon-amount
 * dialog or finishing, and onDestroy tears down dialogs, player, GIF and pending tasks.
 */
package com.evlavo.piggy.frag.label;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.StreamUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.adapter.CouponGetAdp;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.GuideDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>存入/提取 操作成功
 */
public class FragTransPayCurRes extends AbsPiggyNetFrag {

    /**
     * Values of transType read from IT_TYPE; any other value leaves both layouts as the XML
     * defines them.
     */
    public static final int TYPE_SAVE = 1;
    public static final int TYPE_REDEEM = 3;

    private ImageView logoView, textAnimView;
    private FrameLayout animFrame;
    private ViewGroup incomeDateLayout, dateLayout;
    private TextView descText;
    private TextView descTipsText;
    private TextView dateText;
    private TextView dateTipsText;
    private TextView tipsText;
    private TextView incomeDescText;
    private TextView incomeDescTipsText;
    private ViewGroup resultLayout;
    private ViewGroup confirmingLayout;
    private TextView resultText;
    private FrameLayout resultFrame;
    /**
     * Amount text from IT_NAME, used both in the title and to pick the text animation picture.
     */
    private String amount;
    private int transType;
    private String contentValue;
    private String normalValue;
    private String tempValue;
    private String extraTag;
    private String extraText;
    private String toValue;
    /**
     * IT_STATUS flag that picks between the quick and the dated arrival text in getArrivalTime.
     */
    private boolean isRealTime;
    private GifImageView gifView;

    GuideDialog denominationDialog;
    private Dialog couponDialog;

    MediaPlayer mediaPlayer;


    /**
     * Handler tasks are kept so cancelPendingTasks can remove them if the page is destroyed before
     * they run.
     */
    private Runnable animTimeoutTask;
    private Runnable finishTask;

    /**
     * Coupon handed over from the previous page. exitPage shows its denomination in a GuideDialog
     * when present, unless the first-time-save branch applies.
     */
    private Coupon successCoupon;
    /**
     * Handle type tagged on the coupon query so onReqNetFinished can tell its response apart.
     */
    private final int couponReqType = 11;

    /**
     * 是否第一次存入余额
     */
    private boolean firstTrade = false;

    /**
     * Starts empty and is replaced only by a non-empty coupon response, so exitPage treats no
     * response yet and no coupons alike.
     */
    private List<Coupon> couponList = new ArrayList<>();

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Failed, null or empty responses leave the previous list untouched.
        if (result.mReqOpt.getHandleType() == couponReqType) {
            if (result.isSuccess() && result.mData != null) {
                CouponList couponRet = (CouponList) result.mData;
                if (couponRet != null && couponRet.getList() != null && !couponRet.getList().isEmpty()) {
                    this.couponList = couponRet.getList();
                }
            }
        }
    }


    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        logoView = ((ImageView) rootView.findViewById(R.id.iv_log));
        descText = ((TextView) rootView.findViewById(R.id.tv_desc));
        descTipsText = ((TextView) rootView.findViewById(R.id.tv_desc_tips));
        dateLayout = (ViewGroup) rootView.findViewById(R.id.lay_date);
        dateText = ((TextView) rootView.findViewById(R.id.tv_date));
        dateTipsText = ((TextView) rootView.findViewById(R.id.tv_date_tips));
        tipsText = ((TextView) rootView.findViewById(R.id.tv_tips));
        incomeDescText = ((TextView) rootView.findViewById(R.id.tv_income_desc));
        incomeDescTipsText = ((TextView) rootView.findViewById(R.id.tv_income_desc_tips));
        incomeDateLayout = (ViewGroup) rootView.findViewById(R.id.lay_income_date);
        resultLayout = (ViewGroup) rootView.findViewById(R.id.ll_pay_result);
        confirmingLayout = (ViewGroup) rootView.findViewById(R.id.ll_pay_confirming);
        resultText = (TextView) rootView.findViewById(R.id.tv_cur_res_text2);

        resultFrame = (FrameLayout) rootView.findViewById(R.id.fl_cur_res);
        animFrame = (FrameLayout) rootView.findViewById(R.id.fl_saveSuccess_Anim);
        gifView = (GifImageView) rootView.findViewById(R.id.gif_saveSuccess_Anim);
        textAnimView = (ImageView) rootView.findViewById(R.id.iv_saveText_Anim);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_trans_pay_cur_res;

    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        // Missing keys keep the defaults: transType 0, isRealTime false and null strings.
        if (bundle != null) {
            transType = bundle.getInt("IT_TYPE");
            isRealTime = bundle.getBoolean("IT_STATUS");
            amount = bundle.getString("IT_NAME");
            contentValue = bundle.getString("CONTENT_VALUE");
            normalValue = bundle.getString("IT_NORMAL");
            tempValue = bundle.getString("IT_TNTENT_TEMP");
            toValue = bundle.getString("IT_TO_VALUE");
            //获取前一页抽中的欢豆
            if (bundle.containsKey("useSuccessCoupon")) {
                successCoupon = bundle.getParcelable("useSuccessCoupon");
            }
            //获取是否第一次投资
            if (bundle.containsKey("isFirstTrade")) {
                firstTrade = bundle.getBoolean("isFirstTrade");
            }
        }

        // transType 0, or any value other than 1 and 3, skips both cases and leaves these views
        // unfilled.
        switch (transType) {
            case TYPE_SAVE:
                UmengHelper.onEvent(getPiggyActivity(), "HB_SaveCurrentSuccess_Page");
                descText.setText(buildTitle());
                descTipsText.setText(setTradeRecordLink(descTipsText));
                dateText.setText("起息日");
                dateTipsText.setText(getArrivalTime());
                logoView.setImageResource(R.drawable.saving_account_result);
                // When tradeScore is 1, the money is shown as withdrawable at once and the tips
                // line is hidden; otherwise the arrival time is shown.
                incomeDescTipsText.setText("1".equals(ActiveTaskPopup.tradeScore) ? "立即可取" : getArrivalTime());
                tipsText.setVisibility("1".equals(ActiveTaskPopup.tradeScore) ? View.GONE : View.VISIBLE);
                break;
            case TYPE_REDEEM:
                resultLayout.setVisibility(View.GONE);
                resultText.setText(setTradeRecordLink(resultText));
                confirmingLayout.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.VISIBLE);
                break;

        }
        // Coupons are queried only for a first-time save, and only when the stored CXG_COUPON_FLAG
        // preference is non-empty.
        if (!StrUtils.isEmpty(AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG", "")) && transType == TYPE_SAVE && firstTrade) {
            queryCoupons();
        }
    }

    /**
     * For redeems, real time gives 1秒; otherwise it gives the receipt date as month-day followed
     * by 20:00后. For saves, only real time returns the full confirm date. Non-real-time saves and
     * a missing trade-day cache give null.
     */
    private CharSequence getArrivalTime() {
        PiggyTDay day = PiggyDataCache.getInstance().getTDay();
        if (day != null) {
            if (transType != TYPE_SAVE) {
                if (isRealTime) {
                    return "1秒";
                } else {
                    return formatShortDate(day.getPaymentReceiptDt()) + " 20:00后";
                }
            } else {
                if (isRealTime) {
                    return formatFullDate(day.getConfirmDt());
                }

            }
        }
        return null;
    }

    /**
     * Both formatters read yyyyMMdd input and rewrite it, either as yyyy-MM-dd or as MM-dd.
     */
    private String formatFullDate(String dateStr) {
        return DateUtils.timeFormat(dateStr, "yyyyMMdd", "yyyy-MM-dd");
    }

    private String formatShortDate(String dateStr) {
        return DateUtils.timeFormat(dateStr, "yyyyMMdd", "MM-dd");
    }

    private CharSequence buildTitle() {
        String result = "";
        if (transType == TYPE_SAVE) {
            result = "成功存入";
        } else {
            result = "成功取出";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(result);
        // The amount goes through TradeUtils.forAmt with 0.00 as its fallback and is coloured on
        // its own, so only the number stands out between the prefix and the unit 元.
        ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), TradeUtils.forAmt(amount, null, "0.00", false), -1, R.color.cun_ru, false)).append("元");
        return ssb;
    }


    /**
     * Sets the text and link movement on the given view itself and also returns the same builder,
     * so the caller's setText sets it again. The movement method is what lets taps on the span
     * reach its listener.
     */
    private CharSequence setTradeRecordLink(TextView text) {
        SpannableStringBuilder sb = new SpannableStringBuilder("稍后，您可以在");
        SpannableString spannableString = new SpannableString("交易记录");
        spannableString.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View widget) {
                openTradeRecord();
            }
        }), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannableString);
        sb.append("里查看交易状态");
        text.setText(sb);
        try {
            text.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * 交易记录
     */
    private void openTradeRecord() {
        TradeH5Dispatcher.dispatch(this, false, "TRADE_RECORD", "", "", "");
    }


    @Override
    public boolean onXmlBtClick(View btView) {
        switch (btView.getId()) {
            case R.id.submit_btn:
                playSuccessAnim();
                break;
            default:
                break;
        }
        // Every button, submit included, is still passed to the base handler, and its return value
        // is used.
        return super.onXmlBtClick(btView);
    }

    private void playSuccessAnim() {
        // The result frame is swapped for the animation frame first; the GIF view stays hidden
        // until its bytes load.
        resultFrame.setVisibility(View.GONE);
        animFrame.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        byte[] bytes = null;
        try {
            bytes = StreamUtils.toBytes(AppPiggy.getAppPiggy().getResources().getAssets().open("save_money_success.gif"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the GIF cannot be read for any reason, including running out of memory, every
        // animation is skipped and the page goes straight to exitPage.
        if (bytes != null) {
            gifView.setVisibility(View.VISIBLE);
            gifView.setBytes(bytes);
            gifView.startAnimation();
            // The GIF stopping and the 1300 ms timeout race each other. animDone lets only the
            // first of them start the sound, so it plays once.
            gifView.setOnAnimationStop(new GifImageView.OnAnimationStop() {
                @Override
                public void onAnimationStop() {
                    if (!animDone) {
                        playSaveSound();
                    }
                    animDone = true;
                }
            });

            animTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (!animDone) {
                        playSaveSound();
                        animDone = true;
                    }
                }
            };
            AppPiggy.getAppPiggy().getHandler().postDelayed(animTimeoutTask, 1300);
        } else {
            exitPage();
        }
    }

    private boolean animDone = false;

    private void playSaveSound() {
        // Nothing plays once the activity is gone or finishing, which also ends the chain before
        // exitPage.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int volume = getMusicVolume();
        // A music volume of 0, which getMusicVolume also returns on any failure, skips the sound
        // and goes straight to the text animation.
        if (volume == 0) {
            playTextAnim();
        } else {
            try {
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.save_money);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                // The player is released once the sound completes. If creating or starting it
                // throws, the text animation still runs so the chain still reaches exitPage.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        releasePlayer();
                        playTextAnim();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                playTextAnim();
            }
        }

    }


    /**
     * Removes both posted tasks from the shared application handler so they do not fire after
     * onDestroy.
     */
    public void cancelPendingTasks() {
        if (AppPiggy.getAppPiggy().getHandler() != null) {
            if (animTimeoutTask != null) {
                AppPiggy.getAppPiggy().getHandler().removeCallbacks(animTimeoutTask);
            }
            if (finishTask != null) {
                AppPiggy.getAppPiggy().getHandler().removeCallbacks(finishTask);
            }
        }
    }


    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放文字动效
     */
    private void playTextAnim() {
        if (textAnimView != null) {
            // Kept invisible during the scale animation and made visible when it ends.
            textAnimView.setVisibility(View.INVISIBLE);
            int amt = TradeUtils.forValI(amount, 0);
            // Picks a picture by whole amount, parsed with 0 passed as fallback. Under 1000 gives
            // the first picture, 1000 to 4999 the second, and 5000 and above the third; an amount
            // of 3000 shows the second.
            if (amt < 1000) {
                textAnimView.setBackgroundResource(R.drawable.sentence01);
            } else if (amt < 5000) {
                textAnimView.setBackgroundResource(R.drawable.sentence02);
            } else {
                textAnimView.setBackgroundResource(R.drawable.sentence03);
            }
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
            textAnimView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textAnimView.setVisibility(View.VISIBLE);


                    // Waits one second after the text appears before leaving the page.
                    finishTask = new Runnable() {
                        @Override
                        public void run() {
                            exitPage();
                        }
                    };
                    AppPiggy.getAppPiggy().getHandler().postDelayed(finishTask, 1000);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            exitPage();
        }


    }

    /**
     * A first-time save looks only at couponList: coupons show the coupon dialog, and none
     * finishes at once even if successCoupon is set. Any other trade shows the denomination dialog
     * when successCoupon exists, and otherwise finishes.
     */
    private void exitPage() {
        if (transType == TYPE_SAVE && firstTrade) {
            if (couponList != null && !couponList.isEmpty()) {
                showCouponDialog();
            } else {
                IntentLauncher.finishOk(this, null);
            }
        } else if (successCoupon != null) {
            showDenominationDialog();
        } else {
            IntentLauncher.finishOk(this, null);
        }

    }


    @Override
    public boolean onKeyBack(boolean hasClicked) {
        // Before the animation starts, back starts it instead of leaving. While it runs, back
        // finishes only once a dialog has been created and is otherwise ignored. Back is always
        // consumed.
        if (animFrame.getVisibility() == View.GONE && !hasClicked) {
            playSuccessAnim();
            return true;
        } else if (animFrame.getVisibility() == View.VISIBLE && !hasClicked) {
            if (denominationDialog != null || couponDialog != null) {
                IntentLauncher.finishOk(this, null);
            }
        }
        return true;
    }



    /**
     * 抽奖券
     */
    private void queryCoupons() {
        TmsApi.drawCoupon(UserHelper.getCustNo(), "20001,20003", couponReqType, this);
    }

    private void showCouponDialog() {
        try {
            // The dialog is built only while attached to an activity; any failure while building
            // it is printed and swallowed.
            if (isAdded() && getActivity() != null) {
                couponDialog = new Dialog(getActivity(), R.style.uMengDialog);
                couponDialog.setContentView(R.layout.dialog_coupon_get);
                couponDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ListView listView = (ListView) couponDialog.findViewById(R.id.lv_coupon);
                Button btnGet = (Button) couponDialog.findViewById(R.id.btn_get);
                btnGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        couponDialog.dismiss();
                        IntentLauncher.finishOk(FragTransPayCurRes.this, null);
                    }
                });
                CouponGetAdp couponGetAdp = new CouponGetAdp(getActivity(), couponList);
                listView.setAdapter(couponGetAdp);
                // The dialog cannot be cancelled, so its button, which finishes the page, is the
                // only way out.
                couponDialog.setCanceledOnTouchOutside(false);
                couponDialog.setCancelable(false);
                couponDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDenominationDialog() {
        denominationDialog = new GuideDialog(getActivity(), R.style.uMengDialog, 5);
        denominationDialog.setHaodouAmount(successCoupon.getDenomination());
        denominationDialog.show();
        // However the dialog is dismissed, the page finishes with an OK result.
        denominationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                IntentLauncher.finishOk(FragTransPayCurRes.this, null);
            }
        });
    }

    private void stopGifAnim() {
        if (gifView.getVisibility() == View.VISIBLE) {
            gifView.stopAnimation();
        }
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and nulled only if still showing; then sound, GIF and pending
        // tasks are stopped before the base teardown.
        if (denominationDialog != null) {
            if (denominationDialog.isShowing()) {
                denominationDialog.dismiss();
                denominationDialog = null;
            }
        }
        if (couponDialog != null) {
            if (couponDialog.isShowing()) {
                couponDialog.dismiss();
                couponDialog = null;
            }
        }
        releasePlayer();
        stopGifAnim();
        cancelPendingTasks();
        super.onDestroy();
    }

    /**
     * Reads the current music-stream volume; any failure, such as having no activity, yields 0.
     */
    public int getMusicVolume() {
        int volume = 0;
        try {
            AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volume;
    }
}
