/*
 * Shows a two-column province and city picker and hands the chosen pair back to a static listener.
 * parseArgment either builds the lists from an already loaded ProvsCitysDto or starts a network
 * fetch, whose result arrives in onReqNetFinished and then builds them. The two adapters read the
 * shared fields provs, citys, selectedProvPos and selectedCityPos, and the click handlers change
 * those fields and then refresh the adapters. A selection set while detached is parked in the
 * pending fields and applied on the next attach, before parseArgment restores it.
 */
package com.evlavo.piggy.frag.authinfo;

import android.app.Activity;
import android.content.res.Resources;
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

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragAddrCitySlt extends AbsPiggyNetFrag {

	// 直辖市
	public static final String MUNICIPALITIES = "北京,天津 ,上海,重庆";

	private ListView provinceList;

	private ListView cityList;

	/**
	 * Stays null until a fetch succeeds or a caller assigns it; parseArgment skips the fetch when
	 * it is set.
	 */
	public ProvsCitysDto provsCitys;

	private String itemId;

	private ProvinceAdapter provAdapter;

	private CityAdapter cityAdapter;

	private int selectedProvPos = 0;

	/**
	 * -1 means no city row shows the check icon.
	 */
	private int selectedCityPos = 0;

	private List<CityProvDto> provs;

	private List<CityCityDto> citys;

	// 原来选中的条目
	private String selectedProvCode;

	/**
	 * Holds a city code, not a display name: restoreSelection compares it with getCityCode.
	 */
	private String selectedName;

	// 选择条目
	private static CitySelectListener listener;

	/**
	 * Set when a fetch fails and cleared on detach. While it is true, the next parseArgment leaves
	 * the screen instead of fetching again.
	 */
	private boolean loadFailed;

	// 在fragment不显示时设置的待选条目，重新附加时生效
	private String pendingName;

	private String pendingCode;

    /**
     * True when name is non-empty and String.contains finds it in the comma-joined text, e.g.
     * "上海". The text is repeated inline, so MUNICIPALITIES is not read here.
     */
    public final static  boolean isMunicipality(String name) {
        return !TextUtils.isEmpty(name) && "北京,天津 ,上海,重庆".contains(name);
    }

	/**
	 * The listener is stored in a static field, so every instance shares it and the last call
	 * wins. msg is stored under IT_ID, which parseArgment reads as the province code, and typeId
	 * under IT_NAME, which it reads as the selected city code.
	 */
	public static FragAddrCitySlt newInstance(String msg, String typeId, CitySelectListener listenr) {
		listener = listenr;
		FragAddrCitySlt f = new FragAddrCitySlt();
		Bundle bd = new Bundle();
		bd.putString("IT_ID", msg);
		bd.putString("IT_NAME", typeId);
		f.setArguments(bd);
		return f;
	}

	interface CitySelectListener {
		void onCitySelected(CityProvDto pd, CityCityDto ciyInfo);
	}

	@Override
	protected void parseArgment(Bundle b) {
		super.parseArgment(b);
		SysUtils.hideIme(getActivity());
		getPiggyActivity().getSupportActionBar().setTitle("选择省份和城市");

		// selectedName is null on first use, or after an attach that applied a null pending name;
		// in both cases the arguments are read again.
		if (selectedName == null) { // 初始化
			selectedProvCode = getArguments().getString("IT_ID");
			selectedName = getArguments().getString("IT_NAME");
		}

		if (provsCitys == null) {
			if (loadFailed) {
				getFragmentManager().popBackStack();
				showToast("获取城市失败！");
			} else {
				showLoadingDialog("正在获取数据");
				fetchCitys(itemId);
			}
		} else {
			setupLists();
		}
	}

	private void setupLists() {
		try {
			provs = provsCitys.getProvs();
			if (selectedProvCode != null) {
				restoreSelection();
			} else {
				// With no province to restore, the first province's cities are shown with no check
				// mark. An empty provs list throws here and is handled by the catch below.
				selectedCityPos = -1;
				citys = getCitysByProv(provs.get(0).getProvCode());
			}
			provAdapter = new ProvinceAdapter();
			cityAdapter = new CityAdapter();
			provinceList.setAdapter(provAdapter);
			cityList.setAdapter(cityAdapter);

			provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//刷新城市
					CityProvDto pd=(CityProvDto) parent.getItemAtPosition(position);
					citys = getCitysByProv(pd.getProvCode());
					// A province without an entry in the city map gets an empty list, so
					// CityAdapter.getCount still works.
					if (citys == null) citys = new ArrayList<>();

					LogUtils.d(TAG, "position==" + position);
					selectedProvPos = position;
					// Changing province clears the city check. Both adapters are refreshed so the
					// white highlight moves to the tapped row.
					selectedCityPos = -1;
					cityAdapter.notifyDataSetChanged();
					provAdapter.notifyDataSetChanged();
				}
			});

			cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (listener != null) {
						LogUtils.d(TAG, "position==" + position);
						// The province comes from selectedProvPos, which the province click
						// handler keeps in step with the visible city list.
						CityProvDto pd = provs.get(selectedProvPos);
						CityCityDto info = (CityCityDto) parent.getItemAtPosition(position);

						listener.onCitySelected(pd, info);
						getFragmentManager().popBackStack();
					}
				}
			});
		} catch (Exception e) {
			// Any failure while building the lists, such as an empty province list, closes the
			// picker with a toast.
			e.printStackTrace();
			getFragmentManager().popBackStack();
			showToast("城市数据为空");
		}
	}

	/**
	 * Finds the index of the province whose code equals selectedProvCode, then the city whose code
	 * equals selectedName. Example: province codes [A, B, C] with B selected give selectedProvPos
	 * 1. If no city matches, selectedCityPos keeps its previous value, which is 0 on first use.
	 */
	private void restoreSelection() {
		CityProvDto pd = null;
		for (int i = 0; i < provs.size(); i++) {
			if (StrUtils.equals(provs.get(i).getProvCode(), selectedProvCode)) {
				pd = provs.get(i);
				selectedProvPos = i;
				break;
			}
		}

		if (pd != null) {
			citys = getCitysByProv(pd.getProvCode());
			if (citys == null) return;
			for (int i = 0; i < citys.size(); i++) {
				if (StrUtils.equals(selectedName, citys.get(i).getCityCode())) {
					selectedCityPos = i;
					break;
				}
			}
		} else {
			// An unknown province code empties both lists, so the picker shows nothing and has no
			// highlight.
			provs = new ArrayList<>();
			citys = new ArrayList<>();
			selectedProvPos = 0;
			selectedCityPos = -1;
		}

	}

	@Override
	protected void onAttachChanged(Activity act, boolean onAttach) {
		super.onAttachChanged(act, onAttach);
		if (onAttach) {
			try {
				// Compares references, not text. When a null pending name meets a set
				// selectedName, both selected fields become null, and parseArgment then reloads
				// them from the arguments.
				if (selectedName != pendingName) {
					selectedName = pendingName;
					selectedProvCode = pendingCode;
					pendingName = null;
					pendingCode = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			loadFailed = false;
		}
	}

	@Override
	protected void stepAllViews(View root, Bundle savedInstanceState) {

		provinceList = (ListView) root.findViewById(R.id.list_provinces);
		cityList = (ListView) root.findViewById(R.id.list_citys);
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_addr_city_slt;
	}

	@Override
	public String getFragTitle() {
		return "选择省份和城市";
	}

	/**
	 * Looks the province code up in the city map. It returns null when the map is null or empty,
	 * or when it has no entry for the code.
	 */
	public List<CityCityDto> getCitysByProv(String provCode) {
		Map<String, List<CityCityDto>> citys = provsCitys.getCitys();
		if (citys != null && citys.size() > 0) {
			return citys.get(provCode);
		}
		return null;
	}

	@Override
	public boolean onKeyBack(boolean fromKeyBackOrHomeKey) {
		return super.onKeyBack(fromKeyBackOrHomeKey);
	}

	class ProvinceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return provs.size();
		}

		@Override
		public Object getItem(int position) {
			return provs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityProvDto dto = provs.get(position);
			// A new row is inflated on every call, so convertView is never reused.
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_cityslt_prov, parent, false);
			((TextView) convertView.findViewById(R.id.text1)).setText(dto.getProvName() + "");
			if (selectedProvPos == position) {
				convertView.setBackgroundColor(Color.WHITE);
			} else {
				convertView.setBackgroundResource(R.drawable.item_list_cityselect_prov_normal_bg);
			}
			return convertView;
		}
	}

	class CityAdapter extends BaseAdapter {

		CityAdapter() {
		}

		@Override
		public int getCount() {
			return citys.size();
		}

		@Override
		public Object getItem(int position) {
			return citys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityCityDto dto = citys.get(position);
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_cityslt_city, parent, false);
			TextView tv = (TextView) convertView.findViewById(R.id.text1);
			tv.setText(dto.getCityName() + "");
			// The check icon goes at the right edge. Passing null to setCompoundDrawables removes
			// it from rows that are not selected.
			if (selectedCityPos == position) {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getCheckIcon(), null);
			} else {
				tv.setCompoundDrawables(null, null, null, null);
			}
			return convertView;
		}

		Drawable getCheckIcon() {
			Resources res = getResources();
			return res.getDrawable(R.drawable.selected);
		}
	}


	/**
	 * Only recorded here; onAttachChanged copies the pair into the selected fields when the
	 * fragment next attaches.
	 */
	public void setPendingSelection(String name, String code) {
		pendingCode = code;
		pendingName = name;
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		dismissCommDialog();
		if (result.isSuccess()) {
			provsCitys = (ProvsCitysDto) result.mData;
			// The lists are built only while the fragment is attached, because setupLists touches
			// its ListViews and FragmentManager. Otherwise the data waits for the next
			// parseArgment.
			if (isAdded()) setupLists();
		} else {
			loadFailed = true;
		}
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Passes this fragment as the callback; onReqNetFinished casts the result to ProvsCitysDto.
	 */
	public void fetchCitys(String id){
		this.itemId=id;
		TmsApi.queryCnApsNo(id,null,null,1,this);
	}
}
