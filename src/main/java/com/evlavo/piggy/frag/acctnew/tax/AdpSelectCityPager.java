/*
 * Supplies the two pages of the region picker's ViewPager, one per entry of
 * FragAccountSectTab.TAB_TITLES: position 0 builds a FragAccountSectCity and every other position
 * builds a FragAccountSectCountry. Each page gets a fresh argument bundle holding its position and
 * one parcelable taken from the host's arguments.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlavo.lib.adp.AbsFragPageAdp;
import com.evlavo.lib.compont.GlobalApp;

public class AdpSelectCityPager extends AbsFragPageAdp {

    private Bundle mArguments;
    private Parcelable mEntity;
    private Parcelable mFromEntity;

    /**
     * argments must not be null; its "IT_FROM" parcelable feeds the city page and its "IT_ENTITY"
     * parcelable feeds the country page.
     */
    public AdpSelectCityPager(FragmentManager fm, Bundle argments) {
        super(fm);
        mArguments = argments;
        mEntity = argments.getParcelable("IT_ENTITY");
        mFromEntity = mArguments.getParcelable("IT_FROM");
    }


    @Override
    public Fragment getItem(int position) {
        String fragName;
        Bundle bundle = new Bundle();
        // Only IT_ID and IT_ENTITY are passed down, so the country page's "IT_FROM" lookup falls
        // back to its default.
        bundle.putInt("IT_ID", position);
        if (position == 0) {
            fragName = FragAccountSectCity.class.getName();
            bundle.putParcelable("IT_ENTITY", mFromEntity);
        } else {
            fragName = FragAccountSectCountry.class.getName();
            bundle.putParcelable("IT_ENTITY", mEntity);
        }

        return Fragment.instantiate(GlobalApp.getApp(), fragName, bundle);
    }

    @Override
    protected String getTag(int position) {
        return FragAccountSectTab.TAB_TITLES[position];
    }


    @Override
    public int getCount() {
        return FragAccountSectTab.TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return FragAccountSectTab.TAB_TITLES[position];
    }

}
