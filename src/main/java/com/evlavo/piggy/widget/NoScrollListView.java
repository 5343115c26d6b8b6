/*
 * Provides a ListView that neither scrolls nor reacts to input: every constructor turns off focus,
 * enabling, click and long click, and onMeasure requests unbounded height so all rows are laid out
 * and an outer scrolling container does the scrolling.
 */
package com.evlavo.piggy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不需要滚动('上下左右都不行')的listview.
 */
public class NoScrollListView extends ListView {

	/**
	 * Constructor.
	 * 
	 * @param context
	 */
	public NoScrollListView(final Context context) {
		super(context);
		disableInteraction();
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 */
	public NoScrollListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		disableInteraction();
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public NoScrollListView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		disableInteraction();
	}

	@TargetApi(21)
	public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		disableInteraction();
	}

	/**
	 * disable focus/click/longclick 修改不执行手势处理
	 */
	private void disableInteraction() {
		setFocusable(false);
		// A disabled view does not handle touch events, so the list ignores scroll gestures.
		setEnabled(false);
		setClickable(false);
		setLongClickable(false);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		final int view_width = widthMeasureSpec;

		// 高度不受限，完整展开所有条目
		final int view_height = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, and AT_MOST with that
		// size makes the list measure to the full height of all its rows.
		super.onMeasure(view_width, view_height);
	}
}
