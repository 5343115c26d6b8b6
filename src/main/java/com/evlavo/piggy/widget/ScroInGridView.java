/*
 * A GridView that ignores the height limit from its parent and measures itself tall enough to hold
 * every row, so it can sit inside a scrolling container without scrolling on its own.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度完全展开的GridView,可嵌套在滚动容器中
 */
public class ScroInGridView extends GridView  {
    public ScroInGridView(Context context) {
        super(context);
    }

    public ScroInGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ScroInGridView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so shifting keeps the size within the
        // size field; AT_MOST lets GridView size itself to all of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
