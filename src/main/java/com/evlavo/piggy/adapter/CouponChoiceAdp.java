/*
 * Lists coupons against a purchase amount given at construction, greying those whose minimum trade
 * amount rules them out and letting the user tick one. Each row shows the name, minimum spend, end
 * date, product note and denomination. An arrow expands the risk description, and a badge marks
 * coupons ending within two days. Ticking a row updates its checkbox image at once and reports the
 * coupon through the OnCouponSelectListener set on the adapter. The checked state drawn on later
 * binds comes from the coupon's isCheck field.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.component.AppPiggy;

import evlavo.android.piggy.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * des:选择优惠券
 */
public class CouponChoiceAdp extends AbsAdp<Coupon> {
	// 接口定义
	public interface OnCouponSelectListener {
		void onSelect(Coupon bean);
	}

	private OnCouponSelectListener listener = null;
	private Context context;
	/**
	 * An empty amount makes every coupon show as unusable.
	 */
	private String amount;

	public CouponChoiceAdp(Context context, List<Coupon> datas, String amount) {
		super(context, datas);
		this.context = context;
		this.amount=amount;
	}

	@Override
	protected View getViewFromXml(int position, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.item_cuopon_choice, parent, false);
	}

	@Override
	protected AbsViewHolder<Coupon> getViewHolder() {
		return new CouponChoiceHolder();
	}

	private class CouponChoiceHolder extends AbsViewHolder<Coupon> {

		private LinearLayout notUsableTop,itemLayout;//不可用的时候标识
		private TextView nameView;// 卡券的名称
		private TextView fitView;// 卡券适应的数量
		private TextView dateOutView;// 即将过期标签
		private TextView beanNumView;//卡券豆面额
		private TextView endDateView;// 卡券的使用期限
		private TextView productView;// 卡券可投的产品
		private ImageView checkIcon;// 选中按钮
		private ImageView arrowIcon;//向下箭头
		private TextView detailText;// 描述内容

		@Override
		protected void initData(Coupon info, boolean isEventGc) {

			bindData(info, isEventGc);
		}

		@Override
		protected void initView(View convertView, int type) {
			notUsableTop = (LinearLayout) convertView.findViewById(R.id.ll_nouse_top);
			itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			this.nameView = (TextView) convertView.findViewById(R.id.tvCouponName);
			this.fitView = (TextView) convertView.findViewById(R.id.tvCouponFit);
			this.dateOutView = (TextView) convertView.findViewById(R.id.tvDateOut);
			this.beanNumView = (TextView) convertView.findViewById(R.id.tv_bean_num);
			this.endDateView = (TextView) convertView.findViewById(R.id.tv_end_date);
			this.productView = (TextView) convertView.findViewById(R.id.tv_product);
			this.checkIcon = (ImageView) convertView.findViewById(R.id.iv_item_check);
			this.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_detail_arrow);
			this.detailText = (TextView) convertView.findViewById(R.id.tv_pro_detail);
		}

		protected void bindData(Coupon bean, boolean autoGc) {
			// These are reset first because a row view can be bound again for another coupon;
			// otherwise it could keep the previous coupon's expanded detail or expiry badge.
			detailText.setVisibility(View.GONE);
			dateOutView.setVisibility(View.GONE);
			try {
				// Names over eight characters get smaller text on the name, minimum and badge
				// views so the row fits.
				if(!StrUtils.isEmpty(bean.getName())&&bean.getName().length()>8){
					nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					fitView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
					dateOutView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
				}else{
					nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
					fitView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
					dateOutView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				}
				nameView.setText(bean.getName());
				fitView.setText("[满¥ " + TradeUtils.forAmt(bean.getMinTradeAmt(),"--",true) + "可用]");
				endDateView.setText(DateUtils.timeFormat(bean.getEndDate(),"yyyyMMdd", "yyyy-MM-dd"));
				productView.setText(bean.getUsingDescription());
				// The risk description is rendered as HTML; empty gives blank text.
				detailText.setText(StrUtils.isEmpty(bean.getRiskDescription()) ? "" : Html.fromHtml(bean.getRiskDescription()));
				beanNumView.setText(bean.getDenomination());
				// A coupon is unusable when no amount is set or when compareNumber(minimum,
				// amount) returns 1.
				boolean isNotUse = StrUtils.isEmpty(amount)?true:SysUtils.compareNumber(bean.getMinTradeAmt(),amount)==1;
				if(isNotUse){
					itemLayout.setAlpha(0.3f);
					checkIcon.setVisibility(View.GONE);
				}else{//优惠券即将过期，推荐使用
					itemLayout.setAlpha(1.0f);
					// The near-expiry badge appears only on usable rows.
					if(isNearExpiry(bean.getEndDate())){
						dateOutView.setVisibility(View.VISIBLE);
					}
					checkIcon.setVisibility(View.VISIBLE);
				}
				// The image follows isCheck, while the visibility set above still hides it on
				// unusable rows.
				if (bean.getIsCheck() == 1) {
					checkIcon.setImageResource(R.drawable.btn_checkbox);
				} else {
					checkIcon.setImageResource(R.drawable.btn_uncheckbox);
				}
				// A notSupport of 1 shows the top marker, independent of the usability check.
				if(bean.getNotSupport()==1){
					notUsableTop.setVisibility(View.VISIBLE);
				}else{
					notUsableTop.setVisibility(View.GONE);
				}

				checkIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only this row's image changes here; other rows show the new selection
						// once the list is bound again.
						checkIcon.setImageResource(R.drawable.btn_checkbox);
						// 回调接口
						if (listener != null) {
							listener.onSelect(bean);
						}
					}
				});
				arrowIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no risk description, the arrow does nothing.
						if(!StrUtils.isEmpty(bean.getRiskDescription())) {
							if (detailText.getVisibility() == View.GONE) {
								arrowIcon.setImageResource(R.drawable.arrow_up_item);
								detailText.setVisibility(View.VISIBLE);
							} else {
								arrowIcon.setImageResource(R.drawable.arrow_down_item);
								detailText.setVisibility(View.GONE);
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when the end date falls before now plus two days. Now comes from the stored
	 * "SYS_TIME" value when present, else the device clock. The end date parses as midnight, so
	 * with now at 10:00 on day D the threshold is 10:00 on D+2: an end on D+2 gives true and one
	 * on D+3 gives false. Any parse failure returns false.
	 */
	public boolean isNearExpiry(String endTime){
		try {
			String s = AppPiggy.getApp().getsF().getString("SYS_TIME", "");
			Date nowTime=new Date(System.currentTimeMillis());
			if(!StrUtils.isEmpty(s)){
				nowTime=new Date(DateUtils.getTimeFormatLong(s,"yyyy-MM-dd HH:mm:ss"));
			}
			Calendar c = Calendar.getInstance();
			c.setTime(nowTime);
			c.add(Calendar.DATE, 2);
			Date twoDay=c.getTime();
			Date end=new Date(DateUtils.getTimeFormatLong(endTime,"yyyyMMdd"));
			if (end.before(twoDay)){
				return  true;
			}else{
				return  false;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return  false;
	}

	/**
	 * Only one listener is kept; a later call replaces it, and null stops notification.
	 */
	public void setOnCouponSelectListener(OnCouponSelectListener listener) {
		this.listener = listener;
	}

}
