/*
 * A clickable text span that paints its text in a settable color, with a fixed blue as the
 * fallback. On click it clears the TextView's touch highlight, then passes the click to the
 * listener unless SysUtils.isFastClick() reports a rapid repeat.
 */
package com.evlavo.piggy.lib;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evlavo.lib.utils.SysUtils;

/**
 * 可以点击及改变颜色的表达式
 */
public class ColorClickSpan extends ClickableSpan{

	public static interface OnSpanClickListener {

		public void onSpanClick(View v);
	}
	private OnSpanClickListener listener;
	private int color;

	public ColorClickSpan() {
		super();
	}

	public ColorClickSpan setListener(OnSpanClickListener listener) {
		this.listener = listener;
		return this;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public void onClick(View v) {
		
		clearHighlight(v);
		if (!SysUtils.isFastClick()) {
			listener.onSpanClick(v);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Zero counts as unset, so the fallback blue is written back into the field and getColor
		// returns it afterwards.
		if (color == 0) {
			color = 0xff2ba4db;
		}
		ds.setColor(color);
	}

	/**
	 * 清除显示的背景
	 * 
	 * @param v
	 */
	private void clearHighlight(View v) {
		if (v != null && v instanceof TextView) {
			((TextView) v).setHighlightColor(Color.parseColor("#00000000"));
		}
	}
}
