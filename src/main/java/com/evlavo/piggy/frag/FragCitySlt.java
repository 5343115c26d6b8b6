/*
 * Shows a two-pane province and city picker for choosing the account-opening city, filled from a
 * province and city dataset fetched over the network. parseArgment builds the lists at once when
 * provsCitys is already set; otherwise it shows a loading dialog and requests the data, and
 * onReqNetFinished stores the result and calls setupLists. setupLists restores the start selection
 * from the codes passed to newInstance, wires both adapters, and makes a province tap reload the
 * city pane. A city tap hands the chosen pair to the static listener and pops the fragment off the
 * back stack.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CityCityDto;
import com.evlavo.datalib.entity.CityProvDto;
import com.evlavo.datalib.entity.ProvsCitysDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.help.UmengHelper;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragCitySlt extends AbsPiggyNetFrag {

    /**
     * Searched as one string by isHotCity rather than split on commas.
     */
    public static final String HOT_CITY_LIST = "\u5317\u4eac,\u5929\u6d25\u0020,\u4e0a\u6d77,\u91cd\u5e86";

    public interface CitySelectListener {
        void onCitySelected(CityProvDto provDto, CityCityDto cityCityDto);
    }
    /**
     * 是否有热门城市
     */
    public static final boolean isHotCity(String pCity) {
        // Empty or null input returns false before the search; otherwise any substring of the list
        // counts as a hit, whether or not it is a whole entry.
        return !TextUtils.isEmpty(pCity) && HOT_CITY_LIST.contains(pCity);
    }

    /**
     * Static, so it is shared by every instance and replaced by each newInstance call; the city
     * click handler does nothing while it is null.
     */
    private static CitySelectListener listener;

    /**
     * Stores the listener, then saves the province code under IT_ID and the city code under
     * IT_NAME, which parseArgment reads back while initCityCode is still null.
     */
    public static FragCitySlt newInstance(String initProvCode, String initCityCode, CitySelectListener l) {
        listener = l;
        FragCitySlt frag = new FragCitySlt();
        Bundle bundle = new Bundle();
        bundle.putString("IT_ID", initProvCode);
        bundle.putString("IT_NAME", initCityCode);
        frag.setArguments(bundle);
        return frag;
    }


    // view
    private ListView provinceListView;
    private ListView cityListView;

    // data
    private List<CityProvDto> provinces;
    private List<CityCityDto> cities;
    /**
     * Codes the picker starts on; pendingCityName and pendingProvCode hold a later choice from
     * setPendingSelection until the next attach copies them here.
     */
    private String initCityCode;
    private String initProvCode;
    private String pendingCityName;
    private String pendingProvCode;
    /**
     * Row indexes the adapters draw as selected; -1 for the city means no city row is marked.
     */
    private int selProvIndex = 0;
    private int selCityIndex = 0;

    private ProvinceAdapter provAdapter;
    private CityAdapter cityAdapter;

    public ProvsCitysDto provsCitys;
    /**
     * Set when the data request fails, so the next parseArgment pops back instead of requesting
     * again; cleared on detach.
     */
    private boolean reqFailed;
    private String reqKey;

    /**
     * Needs provsCitys and both list views in place. If initProvCode matches a province, that row
     * and its cities are selected and the city whose code equals initCityCode is marked; if no
     * province matches, both panes are emptied. With no initProvCode the first province's cities
     * are shown with no city marked, while selProvIndex keeps its current value.
     */
    private void setupLists() {
        try {
            provinces = provsCitys.getProvs();

            if (initProvCode != null) {
                boolean restored = false;
                for (int i = 0; i < provinces.size(); i++) {
                    if (StrUtils.equals(provinces.get(i).getProvCode(), initProvCode)) {
                        restored = true;
                        selProvIndex = i;
                        break;
                    }
                }
                if (restored) {
                    cities = loadCities(provinces.get(selProvIndex).getProvCode());
                    if (cities != null) {
                        for (int i = 0; i < cities.size(); i++) {
                            if (StrUtils.equals(initCityCode, cities.get(i).getCityCode())) {
                                selCityIndex = i;
                                break;
                            }
                        }
                    }

                } else {
                    // Unknown start province: both panes show nothing rather than a guessed
                    // selection.
                    provinces = new ArrayList();
                    cities = new ArrayList();
                    selProvIndex = 0;
                    selCityIndex = -1;
                }
            } else {
                selCityIndex = -1;
                // Throws on an empty province list, which the catch below turns into a pop back
                // and a toast.
                cities = loadCities(provinces.get(0).getProvCode());
            }
            provAdapter = new ProvinceAdapter();
            cityAdapter = new CityAdapter();
            provinceListView.setAdapter(provAdapter);
            cityListView.setAdapter(cityAdapter);
            provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> contentData, View view, int pos, long id) {
                    CityProvDto provDto = (CityProvDto) contentData.getItemAtPosition(pos);
                    // loadCities can return null when the province has no entry or the map is
                    // empty; CityAdapter.getCount then reports zero rows.
                    cities = loadCities(provDto.getProvCode());
                    LogUtils.d(TAG, "position==" + pos);
                    // Indexes are updated before both adapters are notified, so the redraw turns
                    // the tapped province row white and leaves no city row with the check mark.
                    selProvIndex = pos;
                    selCityIndex = -1;
                    cityAdapter.notifyDataSetChanged();
                    provAdapter.notifyDataSetChanged();

                }
            });
            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> contentData, View view, int pos, long id) {
                    // Without a listener the tap is ignored and the fragment stays open.
                    if (listener != null) {
                        LogUtils.d(TAG, "position==" + pos);
                        // setResultData
                        CityProvDto provDto = provinces.get(selProvIndex);
                        CityCityDto provCityDto = (CityCityDto) contentData.getItemAtPosition(pos);
                        listener.onCitySelected(provDto, provCityDto);
                        // goback
                        getFragmentManager().popBackStack();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building the lists, such as a null dataset or an empty province
            // list, closes the picker with an empty-data toast.
            e.printStackTrace();
            getFragmentManager().popBackStack();
            showToast("城市数据为空");
        }
    }

    /**
     * On attach, a pending selection replaces the start codes when the references differ, and both
     * pending fields are cleared. A later attach with nothing pending while a start city is set
     * therefore sets both start codes to null, so parseArgment reads them again from the
     * arguments. On detach only reqFailed is reset.
     */
    @Override
    protected void onAttachChanged(Activity activity, boolean attached) {
        super.onAttachChanged(activity, attached);
        if (attached) {
            try {
                if (initCityCode != pendingCityName) {
                    initCityCode = pendingCityName;
                    initProvCode = pendingProvCode;
                    pendingCityName = pendingProvCode = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            reqFailed = false;
        }
    }

    /**
     * Returns the map entry for provCode, or null when the map is null or empty; callers store
     * whatever it returns in cities.
     */
    public List<CityCityDto> loadCities(String provCode) {
        Map<String, List<CityCityDto>> cityMap = provsCitys.getCitys();
        if (cityMap != null && cityMap.size() > 0) {
            List<CityCityDto> citys = cityMap.get(provCode);
            return citys;
        }
        return null;
    }

    @Override
    public String getFragTitle() {
        return "选择开户城市";
    }

    /**
     * Only stored here; it takes effect on the next attach through onAttachChanged.
     */
    public void setPendingSelection(String cityCode, String provCode) {
        this.pendingProvCode = provCode;
        this.pendingCityName = cityCode;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_city_slt;
    }

    public void setReqKey(String mReqKey) {
        reqKey = mReqKey;
    }

    /**
     * Keeps the key, then calls TmsApi with handle type 1 and this fragment as callback; the reply
     * arrives in onReqNetFinished.
     */
    public void loadData(String mReqKey) {
        reqKey = mReqKey;
        TmsApi.queryCnApsNo(mReqKey, null, null, 1, this);
    }

    /**
     * Logs a page event, hides the keyboard and sets the title, then chooses between building the
     * lists, leaving after an earlier failure, or starting the request behind a loading dialog.
     */
    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        /**
         * umeng "AddBankCard"::“添加银行卡”选择开户行流程——选择开户行省市，查看率
         */
        UmengHelper.onEvent(getPiggyActivity(), "HB_AddBankCard_ProvinceAndCity_Page");
        SysUtils.hideIme(getActivity());
        getPiggyActivity().getSupportActionBar().setTitle("选择开户城市");

        // Arguments are read only when no start city is set, so codes moved in by onAttachChanged
        // win over those from newInstance.
        if (initCityCode == null) {
            initProvCode = getArguments().getString("IT_ID");
            initCityCode = getArguments().getString("IT_NAME");
        }
        boolean hasData = provsCitys != null;
        // 如果已经请求过开户行省市，且出错了，再次进入界面直接弹回上一个界面
        if (hasData) {
            setupLists();
        } else {
            if (reqFailed) {
                getFragmentManager().popBackStack();
                showToast("获取城市失败！");
            } else {
                showLoadingDialog("正在获取数据");
                loadData(reqKey);
            }
        }
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        provinceListView = (ListView) view.findViewById(R.id.list_provinces);
        cityListView = (ListView) view.findViewById(R.id.list_citys);
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public boolean onKeyBack(boolean onBackKey) {
        return super.onKeyBack(onBackKey);
    }

    /**
     * The loading dialog is closed on both outcomes. Lists are built only while the fragment is
     * added, since setupLists needs its views; otherwise the data waits in provsCitys for the next
     * parseArgment.
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        dismissCommDialog();
        if (result.isSuccess()) {
            provsCitys = (ProvsCitysDto) result.mData;
            if (isAdded()) {
                setupLists();
            }
        } else {
            reqFailed = true;
        }
    }

    /**
     * Reads the outer cities field on every call, so replacing that list and notifying is enough
     * to switch provinces.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int paramInt) {
            return cities.get(paramInt);
        }

        @Override
        public long getItemId(int paramInt) {
            return paramInt;
        }

        /**
         * Inflates a new row on each call instead of reusing paramView. The selected row gets the
         * check icon on its right at intrinsic bounds; other rows have their compound drawables
         * cleared.
         */
        @Override
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            CityCityDto vo = cities.get(paramInt);
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_cityslt_city, paramViewGroup,
                    false);
            TextView txtView = (TextView) view.findViewById(R.id.text1);
            txtView.setText(vo.getCityName() + "");
            if (selCityIndex == paramInt) {
                txtView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSelectedIcon(), null);
            } else {
                txtView.setCompoundDrawables(null, null, null, null);
            }
            return view;
        }

        Drawable getSelectedIcon() {
            return getResources().getDrawable(R.drawable.selected);
        }
    }

    /**
     * Has no null guard on provinces, so it relies on setupLists having set the list before the
     * adapter is attached.
     */
    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int paramInt) {
            return provinces.get(paramInt);
        }

        @Override
        public long getItemId(int paramInt) {
            return paramInt;
        }

        /**
         * The selected province row is painted white; the other rows get the normal background
         * drawable.
         */
        @Override
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            CityProvDto vo = provinces.get(paramInt);
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_cityslt_prov, paramViewGroup,
                    false);
            TextView txtView = (TextView) view.findViewById(R.id.text1);
            txtView.setText(vo.getProvName() + "");
            if (selProvIndex == paramInt) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundResource(R.drawable.item_list_cityselect_prov_normal_bg);
            }
            return view;
        }
    }
}
