/*
 * Horizontal row of ImageView dots marking carousel pages, with every child sharing one of two
 * bitmaps built by createBitmaps. setCicleColor must run before setCount, because setCount gives
 * children whatever bitmaps exist then. The single-argument constructor sets no colors, so the
 * bitmaps stay null until setCicleColor is called. setCount rebuilds the children with the first
 * one selected, and updateIndicators later swaps bitmaps to mark another page.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlavo.lib.utils.DensityUtils;

/**
 * 页面指示
 */
public class PageIndicatorView extends LinearLayout {

	private Context context;
	private int pageCount;

	private Bitmap selectedBitmap;
	private Bitmap unselectedBitmap;
	private int selectedColor, unselectedColor;
	private boolean hollowCenter;

	public PageIndicatorView(Context context) {
		super(context);
		init(context);
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		//默认白色
		setCicleColor(0xffffffff, 0x88ffffff);
	}

	/**
	 * 指示点颜色,已选中和未选中效果略有不同,除了设置颜色,里面还会根据配置,绘制出空心与实心的区别.
	 * 
	 * @param selectedColor    选中时候的颜色
	 * @param unselectedColor  未选中的颜色
	 */
	public void setCicleColor(int selectedColor, int unselectedColor) {
		this.selectedColor = selectedColor;
		this.unselectedColor = unselectedColor;

		createBitmaps();
		invalidate();
	}

	/**
	 * 小圆点是否绘制为空心,默认为false
	 * @param hollow true是空心, false是实心(为两个选中颜色一致)
	 */
	public void setDrawEmptyCenterCicle(boolean hollow) {
		// Takes effect only when createBitmaps next runs, that is on the next setCicleColor call;
		// existing dots keep their old look until then.
		this.hollowCenter = hollow;
	}

	/**
	 * 设置轮播图的数量
	 */
	public void setCount(int count) {
		removeAllViews();
		pageCount = count;
		// One LayoutParams object is shared by every dot, each with a 10dp left margin, including
		// the first one.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int left = DensityUtils.dip2px(10);
		layoutParams.setMargins(left, 0, 0, 0);
		for (int i = 0; i < pageCount; i++) {
			ImageView indicator = new ImageView(context);
			if (i == 0){
				indicator.setImageBitmap(selectedBitmap);
			}else {
				indicator.setImageBitmap(unselectedBitmap);
			}
			this.addView(indicator, layoutParams);
		}
	}

	private void init(Context context) {
		this.context = context;
		setGravity(Gravity.CENTER_HORIZONTAL);
		setPadding(0, 10, 0, 10);
	}

	public void setCurrentPage(int position) {
		updateIndicators(position);
	}

	public void updateIndicators(int position) {
		// Assumes pageCount matches the number of children from setCount; a position outside 0 to
		// pageCount minus 1 leaves every dot unselected.
		for (int i = 0; i < pageCount; i++) {
			ImageView image = (ImageView) getChildAt(i);
			if (position == i) {
				image.setImageBitmap(selectedBitmap);
			} else {
				image.setImageBitmap(unselectedBitmap);
			}
		}
	}

	/**
	 * 生成指示点图片
	 */
	private void createBitmaps() {
		// Both dots are 6dp squares, and a radius of half that side makes each circle touch the
		// bitmap edges.
		int with = DensityUtils.dip2px(6);
		selectedBitmap = Bitmap.createBitmap(with, with, Config.ARGB_4444);
		unselectedBitmap = Bitmap.createBitmap(with, with, Config.ARGB_4444);

		Canvas selected = new Canvas(selectedBitmap);
		Canvas unselected = new Canvas(unselectedBitmap);
		Paint paintSelected = new Paint();
		paintSelected.setAntiAlias(true);
		paintSelected.setColor(selectedColor);
		// Copies the selected paint, including antialiasing, then changes only its color.
		Paint paintUnselected = new Paint(paintSelected);
		paintUnselected.setColor(unselectedColor);

		// 画实心
		float mCircleRadius = with / 2f;
		selected.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius, paintSelected);
		// When hollow, only the unselected dot becomes a 1.3px outline; the selected dot stays
		// filled.
		if (hollowCenter) {
			unselected.drawColor(Color.TRANSPARENT);
			paintUnselected.setStrokeWidth(1.3f);
			paintUnselected.setStyle(Style.STROKE);
			unselected.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius, paintUnselected);
		} else {
			unselected.drawCircle(mCircleRadius, mCircleRadius, mCircleRadius, paintUnselected);
		}
	}

}
