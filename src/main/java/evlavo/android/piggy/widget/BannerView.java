/*
 * Runs an endless banner carousel on a ViewPager with a cycling adapter, a page indicator, and a
 * loading view that is hidden once banners arrive. Auto-play is a self-rescheduling message 1 on
 * AutoScrollHandler, which advances one page every AUTO_SCROLL_INTERVAL ms while paused is false.
 * A finger down or up pauses play and schedules it to resume 5 s later. Each page selection
 * updates the indicator and, at either end of the adapter, jumps back to its middle. Scroll speed
 * is changed by using reflection to swap the ViewPager's private mScroller between its own
 * scroller and a SpeedScroller.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.datalib.entity.DisCoveryBean;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.adapter.BannerCyclePageAdp;
import com.evlavo.piggy.util.ScreenSizeUtils;

import evlavo.android.piggy.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class BannerView extends FrameLayout {
	/** banner自动循环播放的间隔时长 */
	private static final int AUTO_SCROLL_INTERVAL = 5000;
	public static final String TAG = "HomeAdvLayout";
	private ViewPager viewPager;
	private View progressView = null;
	private PageIndicatorView indicatorView;
	private int currentIndex;
	private Scroller defaultScroller = null;
	private SpeedScroller speedScroller = null;
	private ArrayList<DisCoveryBean> bannerList = null;
	/**
	 * Starts true, so nothing scrolls until setAutoPlay(true); AutoScrollHandler reads it on each
	 * tick.
	 */
	private boolean paused = true;
	private BannerCyclePageAdp pagerAdapter = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private AutoScrollHandler handler;
	private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			updateIndicator();
		}
	};

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both fields are still 0 during construction, so the banner size is always fetched here.
		if (screenHeight == 0 || screenWidth == 0) {
			int[] widthAndHeight = ScreenSizeUtils
					.getBannerSizeInclusive(context);
			this.screenWidth = widthAndHeight[0];
			this.screenHeight = widthAndHeight[1];
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The handler must exist before any touch, pause or setAutoPlay call, since all of them
		// use it.
		handler = new AutoScrollHandler(this);
		viewPager = (ViewPager) findViewById(R.id.home_page_viewpage);
		progressView = findViewById(R.id.adv_progress);
		indicatorView = (PageIndicatorView) findViewById(R.id.adv_indicator);
		progressView.setVisibility(View.VISIBLE);
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setOffscreenPageLimit(3);
		indicatorView.setCicleColor(0xff20a3dd, 0xffe6e6e6);
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Finger down and finger up both restart the pause, so auto-play resumes 5 s after
				// the last such event.
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_DOWN) {
					pauseAutoPlay();
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.d(TAG, "1:onTouchEvent action:ACTION_DOWN");
					break;
				case MotionEvent.ACTION_MOVE:
					Log.d(TAG, "1:onTouchEvent action:ACTION_MOVE");
					break;
				case MotionEvent.ACTION_UP:
					Log.d(TAG, "1:onTouchEvent action:ACTION_UP");
					break;
				case MotionEvent.ACTION_CANCEL:
					Log.d(TAG, "1:onTouchEvent action:ACTION_CANCEL");
					break;
				}
				// Returning false leaves the swipe itself to the ViewPager.
				return false;
			}
		});
		// Installs a SpeedScroller at 800 ms for automatic page turns.
		setScrollerDuration(SpeedScroller.SLOW_DURATION);
	}

	private void updateIndicator() {
		if (bannerList != null && pagerAdapter != null) {
			// The indicator takes the position within the real banner list, not the pager item.
			int pos = getRealPosition(true);
			indicatorView.setCurrentPage(pos);
			int currentItem = viewPager.getCurrentItem();
			boolean left = (currentItem == 0);
			// The first item, the last item, or an index equal to the count all count as an edge.
			boolean right = currentItem == pagerAdapter.getCount()
					|| currentItem == (pagerAdapter.getCount() - 1);
			if (left || right) {
				// Jumps without animation to the middle; e.g. with a count of 10, reaching item 9
				// or item 0 moves to item 5, leaving room to swipe either way.
				int centerP = pagerAdapter.getCount() / 2;
				viewPager.setCurrentItem(centerP, false);
			}
		}
	}

	/**
	 * 获取banner当前停留图片的位置
	 * 
	 * @param focusOnCenter
	 *            为true时返回数据中的真实位置，否则返回ViewPager的当前项
	 */
	public int getRealPosition(boolean focusOnCenter) {
		// Before any banners are set there is no adapter, so 0 is returned.
		if (pagerAdapter == null) {
			return 0;
		}
		int p = viewPager.getCurrentItem();
		if (focusOnCenter) {
			return pagerAdapter.toRealPosition(p);
		} else {
			return p;
		}

	}

	private void pauseAutoPlay() {
		LogUtils.d(TAG, "pause");
		// Clearing every pending message and runnable drops both the auto-scroll tick and any
		// earlier resume runnable, so only the newest 5 s timer remains.
		handler.removeCallbacksAndMessages(null);
		paused = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setAutoPlay(true);
			}
		}, 5000);
		// FAST_DURATION works only as a marker here: it restores the ViewPager's original scroller
		// for user swipes rather than setting 250 ms.
		setScrollerDuration(SpeedScroller.FAST_DURATION);
	}

	/**
	 * 设置或禁用banner的自动轮播
	 * 
	 * @param autoPlay
	 */
	public void setAutoPlay(boolean autoPlay) {
		if (autoPlay) {
			setScrollerDuration(SpeedScroller.SLOW_DURATION);
			paused = false;
			// A tick is sent only when none is queued, so only one auto-scroll loop runs.
			if (!handler.hasMessages(1)) {
				handler.sendEmptyMessage(1);
			}
		} else {
			// Clears the queued tick and any pending resume; paused itself is left unchanged.
			handler.removeCallbacksAndMessages(null);
		}
	}

	public void onAutoPlayChanged(boolean autoPlay) {

	}

	public void setScrollerDuration(int millis) {
		try {
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			Scroller scroller = (Scroller) f.get(viewPager);
			// The first scroller read is kept as the original, so later calls can restore it even
			// after a SpeedScroller has been installed.
			if (defaultScroller == null) {
				defaultScroller = scroller;
			}
			if (millis == SpeedScroller.FAST_DURATION) {
				f.set(viewPager, defaultScroller);
				return;
			}
			// An installed SpeedScroller is reused, so only its duration changes.
			if (scroller instanceof SpeedScroller) {
				speedScroller = (SpeedScroller) scroller;
			} else {
				speedScroller = new SpeedScroller(getContext(),
						new AccelerateDecelerateInterpolator());
				f.set(viewPager, speedScroller);
			}
			speedScroller.setDuration(millis);
		} catch (Exception e) {
			// If reflection fails, the error is printed and the current scroller stays in place.
			e.printStackTrace();
		}
	}

	/**
	 * 设置banner图片并应用切换动画
	 * 
	 * @param bannerList
	 */
	public void setBanners(ArrayList<DisCoveryBean> bannerList) {
		// The loading view is hidden even when the list is null.
		if (progressView.getVisibility() == View.VISIBLE) {
			progressView.setVisibility(View.GONE);
		}
		if (bannerList != null) {
			this.bannerList = bannerList;
			// The first list creates and attaches the adapter; later lists are pushed into the
			// existing adapter.
			if (pagerAdapter == null) {
				pagerAdapter = new BannerCyclePageAdp(getContext(),
						this.bannerList, viewPager);
				viewPager.setAdapter(pagerAdapter);
			} else {
				pagerAdapter.setBanners(bannerList);
				pagerAdapter.notifyDataSetChanged();
			}
			// Starts in the adapter's middle item so the user can swipe both ways, while the
			// indicator gets the real banner count.
			int centerPg = pagerAdapter.getCount() / 2;
			viewPager.setCurrentItem(centerPg, false);
			indicatorView.setCount(bannerList.size());
		}
	}

	public class SpeedScroller extends Scroller {
		public static final int SLOW_DURATION = 800;
		public static final int FAST_DURATION = 250;
		/**
		 * This value is used until setDuration is called; BannerView sets the duration right after
		 * installing a new scroller.
		 */
		private int duration = 1 * 1000;

		public SpeedScroller(Context context) {
			super(context);
		}

		public SpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		public void setDuration(int time) {
			duration = time;
		}

		public int getScrollDuration() {
			return duration;
		}
	}


	/**
	 * 静态handler防止内存泄露
	 */
	public static final class AutoScrollHandler extends Handler {
		private WeakReference<BannerView> viewRef;

		public AutoScrollHandler(BannerView bannerView) {
			viewRef = new WeakReference<BannerView>(bannerView);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If the view has already been collected, the message is ignored.
			BannerView view = viewRef.get();
			if (view != null) {
				if (msg.what == 1) {// 执行自动轮播
					// When paused, the tick is dropped without rescheduling, which ends the loop
					// until setAutoPlay(true) sends a new one.
					if (!view.paused) {
						// Works on the raw pager item and moves one step forward; recentering at
						// the ends is left to the page-change listener.
						int pos = view.getRealPosition(false);
						pos++;
						view.viewPager.setCurrentItem(pos, true);
						view.handler.sendEmptyMessageDelayed(1,
								AUTO_SCROLL_INTERVAL);
					}
				}
			}
		}
	}

}
