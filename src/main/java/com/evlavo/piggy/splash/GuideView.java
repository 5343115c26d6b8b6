/*
 * Runs a three-page splash guide inside a container, inflating its ViewStubs one page at a time
 * and passing control back and forth with the presenter. Each showPage call inflates and animates
 * a page, and the end of that page reports onPage1Finished or onPage2Finished so the presenter can
 * call the next showPage. Page 1 advances one second after its image load, and page 2 one second
 * after its slide-in and line fade-ins end. Page 3 waits for its tv_open button, which calls
 * presenter.onFinish. Each earlier page is removed 250 ms after the next is shown, and cleanUp
 * stops the current animator set and any posted work.
 */
package com.evlavo.piggy.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

import java.util.LinkedList;
import java.util.List;

public class GuideView implements SplashContract.SplashViewContract {

    /**
     * Told when the guide ends: notifyFinished calls onPage1Done and notifyPage1Finished calls
     * onPage2Done. Nothing is called if no callback has been set.
     */
    public interface GuideCallback {
        void onPage1Done();
        void onPage2Done();
    }

    /**
     * Fade-in time for a line whose length equals the page's reference length. computeDelay scales
     * every other line in proportion.
     */
    private final long durationMs = 1200L;
    private final String TAG = "SplashView";

    private SplashContract.SplashPresenterContract presenter;
    private GuideCallback callback;
    private ViewGroup container;
    private ViewStub stub1, stub2, stub3;

    private View page1View;
    private View page2View;
    private View page3View;
    /**
     * Each page's animation replaces the set held here, so cleanUp can cancel only the most recent
     * one.
     */
    private AnimatorSet animatorSet;

    public GuideView(SplashContract.SplashPresenterContract presenter,ViewGroup container) {
        this.presenter = presenter;
        this.container = container;
        stub1 = container.findViewById(R.id.stub_page_1);
        stub2 = container.findViewById(R.id.stub_page_2);
        stub3 = container.findViewById(R.id.stub_page_3);
    }

    public void setCallback(GuideCallback callback) {
        this.callback = callback;
    }

    /*==== Guide View Method ====*/
    @Override
    public void showPage1() {
        LogUtils.d(TAG, "showGuidePage1");
        // A ViewStub has a parent only until it is inflated, so this check stops a second inflate.
        // If the check fails, page1View stays null and loadPage1Image returns without reporting
        // anything to the presenter.
        if (stub3 != null && stub1.getParent() != null) {
            page1View = stub1.inflate();
        }
        loadPage1Image();
    }

    private void loadPage1Image() {
        if (page1View == null) return;
        LogUtils.d(TAG, "showGuidePage1");
        startPage1BackgroundAnimation();
        // The background scale starts before the image load, and the page advance is scheduled
        // only from the load listener.
        ImageLoadHelper.loadImageByResId(R.drawable.splash_msg_anim_img,
                (ImageView)page1View.findViewById(R.id.apn_msg),
                null, 1, new ImageLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        // Page 1 advances one second after the image load completes or fails.
                        page1View.postDelayed(() -> finishPage1(),1000);
                    }

                    @Override
                    public void onError(Exception exception) {
                        page1View.postDelayed(() -> finishPage1(),1000);
                    }

                    private void finishPage1() {
                        presenter.onPage1Finished();
                    }
                });
    }

    private void startPage1BackgroundAnimation() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(page1View.getContext(), R.anim.bg_guide_scale);
        page1View.findViewById(R.id.fl_bg).startAnimation(scaleAnimation);
    }
    @Override
    public void showPage2() {
        LogUtils.d(TAG, "showGuidePage2");
        if (page1View != null) {
            // Page 1 is removed 250 ms after this point, once page 2 has been inflated and its
            // slide-in started below.
            page1View.postDelayed(this::destroyPage1, 250L);
        }

        if (stub3 != null && stub2.getParent() != null && page2View == null) {
            page2View = stub2.inflate();
        }
        animatePage2Text();
    }

    private void animatePage2Text() {
        // Without a page 2 view, the guide goes straight on to page 3.
        if (page2View == null) {
            presenter.onPage2Finished();
            LogUtils.d(TAG, "page2 is null, finish it now.");
            return;
        }
        TextView line1 = page2View.findViewById(R.id.tv_text_line_1);
        TextView line2 = page2View.findViewById(R.id.tv_text_line_2);
        TextView line3 = page2View.findViewById(R.id.tv_text_line_3);

        animatorSet = new AnimatorSet();
        // Places the page just past the container's right edge and slides it to x 0 over 300 ms.
        // It plays in the same set as the fade-ins.
        float toX = container.getX() + container.getMeasuredWidth();
        ObjectAnimator xAni = ObjectAnimator.ofFloat(page2View, "x", toX, 0).setDuration(300);
        animatorSet.play(xAni);

        int maxLength = getTextLength(line2);
        List<TextView> targets = new LinkedList<>();
        targets.add(line1);
        targets.add(line2);
        targets.add(line3);

        playTextAnimation(animatorSet, maxLength, targets, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtils.d(TAG, "initViewsPage2.onAnimationEnd");
                container.postDelayed(() -> finishPage2(), 1000);
            }

            private void finishPage2() {
                presenter.onPage2Finished();
            }

            // Cancelling the set, as cleanUp does, moves on to page 3 at once instead of after the
            // one-second pause.
            @Override
            public void onAnimationCancel(Animator animator) {
                presenter.onPage2Finished();
                LogUtils.d(TAG, "initViewsPage2.onAnimationCancel, finish page2 now.");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Each line's fade starts when the previous one ends, because delay adds up the earlier
     * durations. Every animator is added with play and shares the set's start time, so only the
     * start delays order them. When no set is given, the overload below builds a fresh one and
     * stores it in animatorSet.
     */
    private void playTextAnimation(AnimatorSet as, int maxLength, List<TextView> targets, Animator.AnimatorListener listener) {
        if (as == null) {
            playTextAnimation(maxLength, targets, listener);
        } else {
            long delay = 0, duration = 0;
            for (TextView textView : targets) {
                delay += duration;
                duration = computeDelay(durationMs, maxLength, getTextLength(textView));
                as.play(createFadeIn(textView, delay, duration));
            }
            if (listener != null) {
                as.addListener(listener);
            }
            as.start();
        }
    }

    private void playTextAnimation(int maxLength, List<TextView> targets, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        long delay = 0, duration = 0;
        for (TextView textView : targets) {
            delay += duration;
            duration = computeDelay(durationMs, maxLength, getTextLength(textView));
            animatorSet.play(createFadeIn(textView, delay, duration));
        }
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    private ObjectAnimator createFadeIn(View view, long delay, long duration) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        oa1.setStartDelay(delay);
        oa1.setDuration(duration);
        return oa1;
    }

    /**
     * Null text counts as 0 characters, which gives that line a fade of 0 ms.
     */
    private int getTextLength(TextView textView) {
        if (textView.getText() == null) {
            return 0;
        }
        try {
            return textView.getText().toString().length();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void showPage3() {
        LogUtils.d(TAG, "showGuidePage3");
        if (page2View != null) {
            page2View.postDelayed(this::destroyPage2, 250L);
        }

        if (stub3 != null && stub3.getParent() != null && page3View == null) {
            page3View = stub3.inflate();
        }
        animatePage3Text();
    }

    private void animatePage3Text() {
        // Without a page 3 view, the guide ends at once.
        if (page3View == null) {
            presenter.onFinish();
            LogUtils.d(TAG, "page3 is null, finish now.");
            return;
        }
        page3View.findViewById(R.id.tv_open).setOnClickListener(this::onOpenClick);
        TextView line1 = page3View.findViewById(R.id.tv_text_line_1);
        TextView line2 = page3View.findViewById(R.id.tv_text_line_2);
        TextView line3 = page3View.findViewById(R.id.tv_text_line_3);
        TextView line4 = page3View.findViewById(R.id.tv_text_line_4);

        List<TextView> targets = new LinkedList<>();
        targets.add(line1);
        targets.add(line2);
        targets.add(line3);
        targets.add(line4);
        int maxLength = getTextLength(line1);

        animatorSet = new AnimatorSet();
        float toX = container.getX() + container.getMeasuredWidth();
        ObjectAnimator xAni = ObjectAnimator.ofFloat(page3View, "x", toX, 0).setDuration(300);
        animatorSet.play(xAni);

        playTextAnimation(animatorSet, maxLength, targets, null);
    }

    private void onOpenClick(View view) {
        presenter.onFinish();
    }

    @Override
    public void destroyPage1() {
        LogUtils.d(TAG, "destroyGuidePage1");
        if (page1View == null)
            return;
        try {
            page1View.clearAnimation();
            // The background scale runs on the fl_bg child, not on page1View, so it must be
            // cleared there as well.
            page1View.findViewById(R.id.fl_bg).clearAnimation();
            container.removeView(page1View);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyPage2() {
        if (page2View == null)
            return;
        try {
            page2View.clearAnimation();
            container.removeView(page2View);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyPage3() {
        if (page3View == null)
            return;
        try {
            page3View.clearAnimation();
            container.removeView(page3View);
        } catch (Exception e) {
        }
    }

    @Override
    public void notifyPage1Finished() {
        if (callback != null) {
            callback.onPage2Done();
        }
    }

    @Override
    public void notifyFinished() {
        if (callback != null) {
            callback.onPage1Done();
        }
    }

    /**
     * 清理资源
     */
    @Override
    public void cleanUp() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // removeCallbacksAndMessages(null) drops every pending runnable on each child's handler.
        // That handler is where postDelayed queues the page advances and the destroy calls while
        // the view is attached.
        for (int ix = 0; ix < container.getChildCount(); ix++) {
            View v = container.getChildAt(ix);
            if (v != null) {
                if (v.getHandler() != null) {
                    v.getHandler().removeCallbacksAndMessages(null);
                }
                v.clearAnimation();
            }
        }
    }

    /*==== Private Method ====*/
    private long computeDelay(long duration, int totalLength, int currentLength) {
        // Scales duration by the line's share of the reference length, so 9 of 12 characters with
        // 1200 ms gives 900 ms. A reference length of 0 makes the float division give NaN, cast to
        // 0, for an empty line. For any other line it gives infinity, cast to Long.MAX_VALUE.
        return (long) ((float) currentLength / totalLength * duration);
    }
}
