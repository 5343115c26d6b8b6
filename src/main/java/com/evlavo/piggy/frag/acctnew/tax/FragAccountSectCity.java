/*
 * Shows a scrollable, index-bar city list and an optional hot-city header, both filled from the
 * CrsProvCity parcelable in the "IT_ENTITY" argument. stepAllViews creates the adapter and click
 * listener, and parseArgment then loads data into that adapter, so the adapter must exist before
 * arguments are parsed. A tap on a city in either the list or the header goes through selectCity,
 * which looks up the city's province in the same argument data and returns both with IT_TYPE 0.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evlavo.datalib.entity.crs.CityEntity;
import com.evlavo.datalib.entity.crs.CrsProvCity;
import com.evlavo.datalib.entity.crs.ProvinceEntity;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.libindexbar.IndexableAdapter;
import com.evlavo.libindexbar.IndexableLayout;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

public class FragAccountSectCity extends AbsPiggyFrag {
    @BindView(R.id.il_index)
    IndexableLayout mIndexableLayout;
    private AdpCity mAdapter;
    private List<CityEntity> mCityList;
    private List<CityEntity> mHotCityList;
    private CrsProvCity mCrsProvCity;
    private List<ProvinceEntity> mProvinceList;

    public static final String PROVINCE_KEY = "province";
    public static final String CITY_KEY = "city";

    @Override
    protected int getFragLayoutId() {
        // Reuses the country picker's layout; only R.id.il_index from it is bound here.
        return R.layout.frag_account_sect_country;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {

        //初始化
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIndexableLayout.setStickyEnable(false);
        mAdapter = new AdpCity(getActivity());
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View itemView, int originalPosition, int currentPosition, CityEntity entity) {
                // Clicks with a negative originalPosition are ignored and select nothing.
                if (originalPosition >= 0) {
                    selectCity(entity);
                }
            }
        });

    }

    /**
     * Searches mProvinceList in order and keeps the first province whose proCode equals the
     * city's, so a city sharing proCode with the third province returns that province. If nothing
     * matches, or the list is null, the province is put as null and the city is still returned.
     */
    private void selectCity(CityEntity entity) {
        //根据city code 查询province
        int provSize = (mProvinceList == null ? 0 : mProvinceList.size());
        ProvinceEntity selectedProv = null;
        for (int i = 0; i < provSize; i++) {
            ProvinceEntity itemProv = mProvinceList.get(i);
            if (StrUtils.equals(itemProv.getProCode(), entity.getProCode())) {
                selectedProv = itemProv;
                break;
            }
        }
        Bundle bundle = new Bundle();
        // IT_TYPE 0 marks a city result, as opposed to the country page's 1.
        bundle.putInt("IT_TYPE", 0);
        bundle.putParcelable(PROVINCE_KEY, selectedProv);
        bundle.putParcelable(CITY_KEY, entity);
        IntentLauncher.finishOk(this, bundle);
    }

    @Override
    protected void parseArgment(Bundle argument) {
        if (argument != null) {
            Parcelable entity = argument.getParcelable("IT_ENTITY");
            mCrsProvCity = (CrsProvCity) entity;
            // mCrsProvCity is dereferenced without a check, so IT_ENTITY must hold a CrsProvCity
            // whenever arguments are given.
            mProvinceList = mCrsProvCity.getProvinceList();
            mCityList = mCrsProvCity.getCityList();
            mHotCityList = mCrsProvCity.getHotCityList();

            if (mCityList != null) {
                mAdapter.setDatas(mCityList);
            }
            // The header is added only for a non-empty hot list, and its taps skip the position
            // check and go straight to selectCity.
            if (mHotCityList != null && mHotCityList.size() > 0) {
                AdpHotCityHeader hotHeaderAdapter = new AdpHotCityHeader(getActivity(), "热门", "热门城市", mHotCityList);
                mIndexableLayout.addHeaderAdapter(hotHeaderAdapter);
                hotHeaderAdapter.setOnItemHeaderClickListener(new AdpHotCityHeader.OnItemHeaderClickListener<CityEntity>() {
                    @Override
                    public void onItemClick(View v, int position, CityEntity entity) {
                        selectCity(entity);
                    }
                });
            }

        }

    }

    public boolean hasRightMenu() {
        return false;
    }

    @Override
    public String getTitle() {
        return "请选择";
    }


}
