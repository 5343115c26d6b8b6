/*
 * Shows an index-bar country list with an optional hot-country header, both filled from the
 * CrsCountry parcelable in the "IT_ENTITY" argument; as with the city page, stepAllViews must
 * create the adapter before parseArgment fills it. Any tap leads to selectCountry, which either
 * returns the country with IT_TYPE 1 or, when the home country is picked inside the tab host,
 * switches the host back to its city page. On destruction it also has ActivityStack finish the
 * activities registered for FragAccountOCRInfoCheck.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evlavo.datalib.entity.crs.CountryEntity;
import com.evlavo.datalib.entity.crs.CrsCountry;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.libindexbar.IndexableAdapter;
import com.evlavo.libindexbar.IndexableLayout;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.frag.acctnew.FragAccountOCRInfoCheck;
import com.evlavo.piggy.help.ActivityStack;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

public class FragAccountSectCountry extends AbsPiggyFrag {

    @BindView(R.id.il_index)
    IndexableLayout mIndexableLayout;
    private AdpCountry mAdapter;
    private CrsCountry mCrsCountry;
    public static final String COUNTRY_KEY = "country";
    /**
     * True when this page sits inside FragAccountSectTab, in which case choosing the home country
     * leads to the city tab rather than a result.
     */
    private boolean mFromTab;
    private static final String HOME_COUNTRY_NAME = "中国";

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_sect_country;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {

        //初始化
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIndexableLayout.setStickyEnable(false);
        mAdapter = new AdpCountry(getActivity());
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CountryEntity>() {
            @Override
            public void onItemClick(View itemView, int originalPosition, int currentPosition, CountryEntity entity) {
                // Clicks with a negative originalPosition are ignored.
                if (originalPosition >= 0) {
                    selectCountry(entity);
                }
            }
        });

    }

    /**
     * Null entities do nothing. Matching is by exact name against HOME_COUNTRY_NAME: from the tab
     * host, tapping that entry calls backToCityPage and returns without a result, while any other
     * country, or the home country outside the tab, finishes with IT_TYPE 1 and the entity under
     * COUNTRY_KEY.
     */
    private void selectCountry(CountryEntity entity) {
        if (entity != null) {
            if (StrUtils.equals(HOME_COUNTRY_NAME, entity.getName())) {
                if (mFromTab) {
                    // Assumes the parent is FragAccountSectTab whenever mFromTab is true; a null
                    // parent just skips the page switch.
                    FragAccountSectTab parentFrag = (FragAccountSectTab) getParentFragment();
                    if (parentFrag != null) {
                        parentFrag.backToCityPage();
                    }
                    return;
                } else {
                    //选择的是中国
                    Bundle bundle = new Bundle();
                    bundle.putInt("IT_TYPE", 1);
                    bundle.putParcelable(COUNTRY_KEY, entity);
                    IntentLauncher.finishOk(this, bundle);

                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("IT_TYPE", 1);
                bundle.putParcelable(COUNTRY_KEY, entity);
                IntentLauncher.finishOk(this, bundle);

            }

        }
    }

    @Override
    protected void parseArgment(Bundle argument) {
        if (argument != null) {
            // Defaults to true when IT_FROM is absent, which is the case for the bundles
            // AdpSelectCityPager builds.
            mFromTab = argument.getBoolean("IT_FROM", true);
            Parcelable entity = argument.getParcelable("IT_ENTITY");
            mCrsCountry = (CrsCountry) entity;
            // mCrsCountry is used without a check, so IT_ENTITY must hold a CrsCountry whenever
            // arguments are given.
            List<CountryEntity> countryEntities = mCrsCountry.getCountryList();
            List<CountryEntity> hotCountryEntities = mCrsCountry.getHotCountryList();

            if (countryEntities != null) {
                mAdapter.setDatas(countryEntities);
            }
            if (hotCountryEntities != null && hotCountryEntities.size() > 0) {
                AdpHotCountryHeader hotHeaderAdapter = new AdpHotCountryHeader(getActivity(), "热门", "热门国家", hotCountryEntities);
                mIndexableLayout.addHeaderAdapter(hotHeaderAdapter);

                hotHeaderAdapter.setOnItemHeaderClickListener(new AdpHotCountryHeader.OnItemHeaderClickListener<CountryEntity>() {
                    @Override
                    public void onItemClick(View v, int position, CountryEntity entity) {
                        selectCountry(entity);
                    }
                });
            }

        }

    }

    public boolean hasRightMenu() {
        return false;
    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().finishActivitiesOf(FragAccountOCRInfoCheck.class);
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        return "请选择";
    }

}
