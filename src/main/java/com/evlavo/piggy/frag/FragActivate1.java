/*
 * Lists the user's phone numbers, masked, for account activation and forwards the chosen one.
 * parseArgment reads the id number and starts the activation-type query at once. A successful
 * response flagged "1" supplies the phones, and setupPhoneList masks and filters them while
 * mapping each row to its original index. A tap then sends the unmasked number and that index to
 * the next step.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.datalib.entity.QueryActiveType;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.data.AcctIdentifyStatus;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 列出手机号
 */
public class FragActivate1 extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener{

	private ListView listView;
	private String selectedPhone;
	private String idNo;
	private List<String> phoneList;
	/**
	 * Maps each shown row to its index in phoneList. While it is empty, a tap falls through to the
	 * raw row position.
	 */
	private List<Integer> phoneIndexList = new ArrayList<>();

	@Override
	public String getTitle() {
		return  "激活" ;
	}



	@Override
	protected void parseArgment(Bundle arguments) {
		super.parseArgment(arguments);
		idNo = arguments.getString("idNo");
		// This list is replaced before display, because setupPhoneList runs only after a
		// successful response flagged "1" overwrites phoneList.
		phoneList = arguments.getStringArrayList("IT_BEAN");
		showLoading();
		PiggyRequester.queryActiveType(idNo,"0",0,this);
	}

	@Override
	protected AcctIdentifyStatus.DialogType getMenuType() {
		return AcctIdentifyStatus.DialogType.MENU_DIALOG;
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
		hideLoading();
		if (reqResult.isSuccess()) {
			QueryActiveType data = (QueryActiveType) reqResult.mData;
			if (data!=null && "1".equals(data.getNeedActive())){
				phoneList = data.getMobiles();
				setupPhoneList();
			}

		}
	}

	private void setupPhoneList(){
		List<String> phoneNumList = new ArrayList<>();
		List<Integer> indexList = new ArrayList<>();
		int index = -1;
		// Blank numbers and numbers of 7 characters or fewer are skipped, so rows and phoneList
		// can fall out of step, and indexList keeps each original index. For example, phoneList
		// ["", "13812345678"] yields one row, "138****5678", with indexList [1].
		for (String phone: phoneList){
			index++;
			if(!StrUtils.isEmpty(phone)){
				char[] phoneNumChar = phone.toCharArray();
				if(phoneNumChar.length > 7){
					// 只显示前3位和后4位
					for(int i=0; i<phoneNumChar.length; i++){
						if(i > 2 && i < phoneNumChar.length-4) phoneNumChar[i] = '*';
					}
					phoneNumList.add(new String(phoneNumChar));
					indexList.add(index);
				}
			}
		}
		phoneIndexList = indexList;

		listView.setAdapter(new ArrayAdapter<String>(getActivity().getApplicationContext(),
			R.layout.list_phone_num, com.hxcr.chinapay.R.id.tv_phone_num, phoneNumList));

		listView.setOnItemClickListener(this);
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_activate_pre ;
	}

	@Override
	protected void stepAllViews(View root, Bundle savedInstanceState) {
		listView = (ListView) root.findViewById(R.id.lv_choose_phone_num);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The tapped position is mapped to its index in the unmasked phoneList. That index is
		// forwarded as mobileId.
		if(i < phoneIndexList.size()) i = phoneIndexList.get(i);
		// Guards against positions past the end of phoneList; a null entry shows a toast instead
		// of continuing.
		if(phoneList!=null && phoneList.size()>i){
			selectedPhone = phoneList.get(i);
			if(selectedPhone!=null){ goToActivate2(i);}
			else{showToast("item不可为空");}
		}
	}

	/**
	 * Hands the unmasked number, its phoneList index as mobileId, and the id number to the second
	 * activation fragment through the generic fragment host.
	 */
	private void goToActivate2(int mobileId){
		NavInfo navInfo = new NavInfo(0, 0);
		Bundle bd = new Bundle();
		bd.putString("phoneNum", selectedPhone);
		bd.putInt("mobileId", mobileId);
		bd.putParcelable("IT_NAV_INFO", navInfo);
		bd.putString("idNo", idNo);
		bd.putString("IT_FRAG_NAME", FragActivate2.class.getName());
		IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, 1, null);
	}

}
