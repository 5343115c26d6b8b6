/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry in list order, through
 * the given FragmentManager.
 */
package com.evlavo.piggy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description :适配ViewPager
 */

public class ViewpagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public ViewpagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return fragments == null || fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check; the pager asks only for positions below getCount.
        return fragments.get(position);
    }
}
