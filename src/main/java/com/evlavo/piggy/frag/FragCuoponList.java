/*
 * Lets the user pick a coupon for a trade, or choose none, and returns the choice to the caller as
 * an OK result. parseArgment takes a preloaded list or requests one, sorts it with markCoupons and
 * binds it to the adapter; onReqNetFinished replaces the list with the server's. A row tap returns
 * that coupon, and the no-coupon icon returns null with the no-use flag set.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.adapter.CouponChoiceAdp;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;

public class FragCuoponList extends AbsPiggyNetFrag implements View.OnClickListener {


	private List<Coupon> coupons = new ArrayList<Coupon>();

	private ListView couponListView;
	private ImageView noUseView;
	private CouponChoiceAdp couponAdapter;
	private String tradeAmount;
	private String extraValue = "";
	/**
	 * Coupon chosen earlier by the caller; markCoupons checks the coupon with the same instance
	 * id, or sets this to the first usable one when autoCheck applies.
	 */
	private Coupon selectedCoupon; // selected coupon

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void stepAllViews(View view, Bundle savedInstanceState) {
		couponListView = (ListView) view.findViewById(R.id.list);
		noUseView = (ImageView) view.findViewById(R.id.iv_nouse);
		noUseView.setOnClickListener(this);

	}

	private void requestCouponList() {
		// Asks for NEW coupons of the current customer, passing extraValue and the fixed values 1
		// and 1000, with handle type 1.
		TmsApi.queryCouponList(UserHelper.getCustNo(), "NEW", extraValue, "1", "1000", 1, this);
	}

	@Override
	protected void parseArgment(Bundle bundle) {
		boolean clearNouse = false;
		if (bundle != null) {
			tradeAmount = bundle.getString("IT_TO_VALUE");
			extraValue = bundle.getString("IT_VALUE_2");
			CouponList mListData = bundle.getParcelable("IT_ENTITY");

			clearNouse = bundle.getBoolean("IT_VALUE_3", false);
			if (mListData != null) {
				if (mListData.getList() != null) {
					coupons = mListData.getList();
				}
			}
			selectedCoupon = bundle.getParcelable("IT_BEAN");
		}

		// noUseView may be null if the views are not bound yet, so the image is set only when it
		// exists.
		if (clearNouse) {
			if (noUseView != null) {
				noUseView.setImageResource(R.drawable.btn_checkbox);
			}
		}

		// Without a preloaded list the server is asked; otherwise the list is sorted keeping the
		// caller's selection, without auto-picking.
		if (coupons == null || coupons.isEmpty()) {
			requestCouponList();
		} else {
			markCoupons(false);
		}
		couponAdapter = new CouponChoiceAdp(getActivity(), coupons, tradeAmount);
		couponListView.setAdapter(couponAdapter);
		couponAdapter.setOnCouponSelectListener(new CouponChoiceAdp.OnCouponSelectListener() {

			@Override
			public void onSelect(Coupon coupon) {
				returnCoupon(coupon, false);
			}
		});

		super.parseArgment(bundle);
	}

	/**
	 * An empty or missing list keeps the current items. A new list is sorted with auto-pick, so
	 * the first usable coupon is checked when the caller gave none.
	 */
	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		if (result.isSuccess() && result.mData != null) {
			CouponList mListData = (CouponList) result.mData;
			if (mListData.getList() != null && !mListData.getList().isEmpty()) {
				coupons = mListData.getList();
				markCoupons(true);
				couponAdapter.setItems(coupons, true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_nouse) {
			noUseView.setImageResource(R.drawable.btn_checkbox);
			returnCoupon(null, true);
		}

	}

	/**
	 * coupon is null for the no-coupon choice; isNouseType tells the caller which case it is.
	 */
	public void returnCoupon(Coupon coupon, boolean isNouseType) {
		Bundle bd = new Bundle();
		bd.putParcelable("IT_ENTITY", coupon);
		bd.putBoolean("IT_TYPE", isNouseType);
		IntentLauncher.finishOk(this, bd);
	}

	/**
	 * 筛选
	 * 
	 * @param autoCheck
	 *            是否自动选择第一张可用的优惠券
	 */
	private void markCoupons(boolean autoCheck) {
		// A coupon is usable unless compareNumber returns 1 for its minimum trade amount against
		// tradeAmount. Usable coupons move to the front and unusable ones follow, each group in
		// its old order, and only the first unusable one gets the not-support flag. For usable A,
		// C and unusable B, D the result is A, C, B, D with B flagged; with auto-pick and no prior
		// choice only A is checked, since selectedCoupon is set from then on.
		if (!StrUtils.isEmpty(tradeAmount)) {
			List<Coupon> notSupport = new ArrayList<Coupon>();
			List<Coupon> support = new ArrayList<Coupon>();
			boolean isSelect = false;
			for (Coupon c : coupons) {
				c.setNotSupport(0);
				c.setIsCheck(0);
				if (selectedCoupon != null) { //之前选择的优惠劵
					if (StrUtils.equals(selectedCoupon.getCpInstanceId(), c.getCpInstanceId())) {
						c.setIsCheck(1);
					}
				}else if (autoCheck) { //如果没有选择的优惠劵,重新选择
					if (SysUtils.compareNumber(c.getMinTradeAmt(), tradeAmount) != 1) {
						selectedCoupon = c;
						c.setIsCheck(1);
					}
				}

				if (SysUtils.compareNumber(c.getMinTradeAmt(), tradeAmount) != 1) {
					support.add(c);
				} else {
					if (!isSelect) {
						c.setNotSupport(1);
						isSelect = true;
					}

					notSupport.add(c);
				}
			}
			coupons.clear();
			coupons.addAll(support);
			coupons.addAll(notSupport);
		} else {
			// No trade amount: only the first coupon is flagged, and both callers pass a non-empty
			// list.
			coupons.get(0).setNotSupport(1);
		}
	}

	@Override
	public String getFragTitle() {
		return "选择优惠券";
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_coupon_select_list;
	}



}
