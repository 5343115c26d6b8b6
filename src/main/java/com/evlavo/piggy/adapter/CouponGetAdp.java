/*
 * Shows a read-only list of coupons. Each row has the name, minimum spend, end date reformatted
 * from yyyyMMdd to yyyy-MM-dd, product note and denomination. Each row's detail button opens the
 * coupon web page with the first tab selected; nothing is selectable here.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * des:优惠券列表
 */
public class CouponGetAdp extends AbsAdp<Coupon> {

	private Context context;

	public CouponGetAdp(Context context, List<Coupon> datas) {
		super(context, datas);
		this.context = context;
	}

	@Override
	protected View getViewFromXml(int position, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.item_cuopon_get, parent, false);
	}

	@Override
	protected AbsViewHolder<Coupon> getViewHolder() {
		return new CouponGetHolder();
	}

	private class CouponGetHolder extends AbsViewHolder<Coupon> {

		private TextView nameView;// 卡券的名称
		private TextView fitView;// 卡券适应的数量
		private TextView beanNumView;//卡券豆面额
		private TextView endDateView;// 卡券的使用期限
		private TextView productView;// 卡券可投的产品
		private Button detailButton;// 查看详情按钮

		@Override
		protected void initData(Coupon info, boolean isEventGc) {
			bindData(info, isEventGc);
		}

		@Override
		protected void initView(View convertView, int type) {
			this.nameView = (TextView) convertView.findViewById(R.id.tvCouponName);
			this.fitView = (TextView) convertView.findViewById(R.id.tvCouponFit);
			this.beanNumView = (TextView) convertView.findViewById(R.id.tv_bean_num);
			this.endDateView = (TextView) convertView.findViewById(R.id.tv_end_date);
			this.productView = (TextView) convertView.findViewById(R.id.tv_product);
			this.detailButton = (Button) convertView.findViewById(R.id.btn_look_detail);
		}

		protected void bindData(Coupon bean, boolean autoGc) {
			try {
				// Names longer than eight characters drop the name and minimum text to 13sp and
				// 11sp; others use 15sp and 12sp. Both cases are set on every bind so a row never
				// keeps a size from an earlier coupon.
				if(!StrUtils.isEmpty(bean.getName())&&bean.getName().length()>8){
					nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					fitView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
				}else{
					nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
					fitView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				}
				nameView.setText(bean.getName());
				// The "--" fallback covers a missing minimum amount.
				fitView.setText("[满¥ " + TradeUtils.forAmt(bean.getMinTradeAmt(),"--",true) + "可用]");
				endDateView.setText(DateUtils.timeFormat(bean.getEndDate(), "yyyyMMdd", "yyyy-MM-dd"));
				productView.setText(bean.getUsingDescription());
				beanNumView.setText(bean.getDenomination());
				detailButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Every row opens the same page, titled "我的优惠券", with couponTab=0 appended
						// to the URL registered under "COUPON".
						IntentLauncher.openWebView(context, "我的优惠券", ParserUriZipResource.getUrlWithKey("COUPON") + "?couponTab=0");
					}
				});
			} catch (Exception e) {
				// An exception stops binding for this row at the failing step.
				e.printStackTrace();
			}
		}
	}

}
