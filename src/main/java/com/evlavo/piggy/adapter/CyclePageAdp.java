/*
 * Base pager adapter that makes a finite list appear to loop by reporting the real count times 30
 * and folding each requested position back into the real range before a subclass builds the page.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * ViewPager 无限滚动
 */
public abstract class CyclePageAdp extends PagerAdapter {

    public static final int PAGE_MULTIPLIER = 30;
    private Context context = null;
    private int position = 0;

    public CyclePageAdp(Context ctx) {
        context = ctx;
    }

    @Override
    public int getCount() {
        return getRealCount() * PAGE_MULTIPLIER;
    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Final, so every subclass receives a real position, e.g. position 65 with 3 items becomes
        // 65 % 3 = 2.
        return createItem(container, toRealPosition(position));
    }

    public int toRealPosition(int position) {
        int count = getRealCount();
        // With zero items the position passes through unchanged, though getCount is then 0.
        return count > 0 ? position % count : position;
    }

    public abstract int getRealCount();

    public abstract Object createItem(ViewGroup container, int position);

}
