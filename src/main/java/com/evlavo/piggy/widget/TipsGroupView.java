/*
 * Lays out a list of texts as tappable tags, in horizontal rows stacked vertically. A row wraps
 * when its summed width passes the screen width less a side allowance. Each tag's TextView is
 * tagged with its index, so selectItem and clearSelection can find it again with findViewWithTag.
 * Tapping a tag reports its index to the callback and then highlights it. itemCount links
 * layoutItems to those two methods, so they only work after a layout.
 */
package com.evlavo.piggy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.callback.IndexCallback;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class TipsGroupView extends LinearLayout {
    private Context context;
    /**
     * Number of texts from the last layoutItems call; selectItem and clearSelection loop over 0 to
     * itemCount - 1.
     */
    int itemCount;

    public TipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public TipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public TipsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void layoutItems(String[] texts, final IndexCallback callback) {
        LogUtils.d("onMeasure", "initViews");
        if (texts == null) {
            return;
        }
        int availableWidth = getScreenWidth();
        itemCount = texts.length;
        LinearLayout linearLayout = null;
        LayoutParams params = null;
        int currentWidth = 0;
        int horizontalMargin = 25;
        int verticalMargin = 23;
        int lineCount = 0;
        // True while the current row is still empty, which tells the loop to create a new row
        // object before placing the next item.
        boolean lastHasNull = true;

        for (int i = 0; i < itemCount; i++) {
            if (lastHasNull) {
                linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(HORIZONTAL);
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = verticalMargin;
            }

            // A fresh view is inflated on each pass, including the repeat pass for an item moved
            // to the next row.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_textview, null);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            textView.setText(texts[i]);
            textView.setTag(i);
            final int idx = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onSelected(idx);
                        selectItem(idx);
                    }
                }
            });
            LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemParams.rightMargin = 26;
            // The item's natural width plus a 25-pixel allowance is what counts toward the row's
            // width.
            int itemWidth = measureWidth(textView) + horizontalMargin;
            currentWidth += itemWidth;

            // row is full: close it and place this item again on a new row
            if (currentWidth > availableWidth && !lastHasNull) {
                // The first row uses the parent's default layout params and gets no top margin.
                // Later rows use params with the 23-pixel top margin.
                if (lineCount == 0) {
                    addView(linearLayout);
                } else {
                    addView(linearLayout, params);
                }
                lineCount++;
                // i-- makes the loop place this same item again on a fresh row. With 1000 px
                // available and items of 400, 400 and 300, the third brings the sum to 1100. The
                // first row is added, and the 300 item starts row two. Because of the !lastHasNull
                // test, an item wider than a whole row sits alone on its row rather than being
                // retried.
                i--;
                currentWidth = 0;
                lastHasNull = true;
            } else {
                lastHasNull = false;
                linearLayout.addView(itemView, itemParams);
            }
        }

        // The row being filled when the loop ends is never added inside it, so it is added here.
        // linearLayout stays null only when texts is empty.
        if (linearLayout == null) {
            return;
        } else if (lineCount == 0) {
            addView(linearLayout);
        } else {
            addView(linearLayout, params);
        }
    }

    public void setItems(List<String> item, IndexCallback callback) {
        String[] text = item.toArray(new String[0]);
        layoutItems(text, callback);
    }

    /**
     * An index outside 0 to itemCount - 1 leaves every item in the unselected colours.
     */
    public void selectItem(int index) {
        for (int i = 0; i < itemCount; i++) {
            TextView textView = (TextView) findViewWithTag(i);
            if (index == i) {
                textView.setTextColor(Color.parseColor("#f15a51"));
                textView.setBackgroundResource(R.drawable.plan_setting_sel_bg);
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundResource(R.drawable.plan_setting_stroke_bg);
            }
        }
    }

    public void clearSelection() {
        for (int i = 0; i < itemCount; i++) {
            TextView textView = (TextView) findViewWithTag(i);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.plan_setting_stroke_bg);
        }
    }

    /**
     * context must be an Activity for this cast. The result is the display width minus
     * DensityUtils.dip2px(60).
     */
    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels - DensityUtils.dip2px(60.0F);
    }

    /**
     * Unspecified specs in both directions let the view report its natural size, unconstrained by
     * any parent.
     */
    private int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }
}
