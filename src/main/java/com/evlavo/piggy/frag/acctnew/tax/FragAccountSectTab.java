/*
 * Hosts the domestic and overseas pickers as two tabs over a ViewPager whose AdpSelectCityPager
 * receives this fragment's whole argument bundle. parseArgment sets the adapter, links the tabs,
 * records page switches for analytics and may open on the second page. FragAccountSectCountry
 * calls backToCityPage to jump back to the first page.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.help.AnalyticsHelper;

import evlavo.android.piggy.R;

public class FragAccountSectTab extends AbsPiggyFrag {

    @BindView(R.id.tab_select)
    TabLayout mTabLayout;
    @BindView(R.id.vp_select_city)
    ViewPager mViewpager;

    public static final String[] TAB_TITLES = new String[]{
            "国内",
            "国外"
    };

    private int mInitialTab = 0;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_sect_tab_country;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void parseArgment(Bundle argument) {
        if (argument != null) {
            if (argument.containsKey("IT_TO_VALUE")) {
                // Any value above 0 opens the second page; 0, a negative value or a missing key
                // keeps the first.
                mInitialTab =argument.getInt("IT_TO_VALUE",0);
            }

            //创建viewpager
            AdpSelectCityPager adpSelectCityPager = new AdpSelectCityPager(getChildFragmentManager(), argument);
            mViewpager.setAdapter(adpSelectCityPager);
            // Called after setAdapter so the tabs take their titles from the adapter's
            // getPageTitle.
            mTabLayout.setupWithViewPager(mViewpager);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i==0){
                    AnalyticsHelper.trackPage(getHostContext(), "Frag_AccountSectCity");
                }else{
                    AnalyticsHelper.trackPage(getHostContext(), "FragAccountSectCountry1");
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the listener is registered, so this initial move to page 1 is tracked like a
        // user switch.
        if (mInitialTab>0){
            mViewpager.setCurrentItem(1);
        }

    }

    public boolean hasRightMenu() {
        return false;
    }

    @Override
    public String getTitle() {
        return "请选择";
    }

    public void backToCityPage() {
        // The null check covers calls after the views are unbound; the page is changed only when
        // not already on the first one.
        if (mViewpager != null) {
            if (mViewpager.getCurrentItem() != 0) {
                mViewpager.setCurrentItem(0);
            }
        }
    }
}
