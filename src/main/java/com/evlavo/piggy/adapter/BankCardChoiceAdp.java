/*
 * Lists the customer's bank cards for selection. Each row shows the bank icon, name and formatted
 * card number, a tick on the currently selected card, and a line with the single and daily limits.
 * The selected card is held by the adapter and compared by custBankId during binding, so
 * setSelectedCard, followed by its notifyDataSetChanged, moves the tick. Cards flagged for a limit
 * increase show a link that starts AtyBindInput with a BindInfo built from the card.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.CardLimit;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.CardLimitUtils;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * des:银行卡选择
 */
public class BankCardChoiceAdp extends AbsAdp<CustCard> {

	private Context context;
	/**
	 * Null, or an empty custBankId, leaves every row unticked.
	 */
	CustCard selectedCard;
	private String sourceTag;

	public BankCardChoiceAdp(Context context, List<CustCard> datas, CustCard selectedCard, String sourceTag ) {
		super(context, datas);
		this.context = context;
		this.selectedCard = selectedCard;
		this.sourceTag = sourceTag;
	}

	@Override
	protected View getViewFromXml(int position, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.item_bank_choice, parent, false);
	}

	@Override
	protected AbsViewHolder<CustCard> getViewHolder() {
		return new BankCardHolder();
	}

	/**
	 * Redraws all rows so that only the card with the matching custBankId shows the tick.
	 */
	public void setSelectedCard(CustCard card) {
		this.selectedCard = card;
		this.notifyDataSetChanged();
	}

	private class BankCardHolder extends AbsViewHolder<CustCard> {

		private ImageView bankIcon;// 银行图标
		private ImageView chooseIcon;
		private TextView bankNameView;// 银行名称
		private TextView bankNoView;// 银行卡号
		private TextView hintView1;// 提示
		private TextView hintView2;
		private TextView quotaIncreaseView;//提执额度提升

		@Override
		protected void initData(CustCard info, boolean isEventGc) {
			bindData(info, isEventGc);
		}

		@Override
		protected void initView(View convertView, int type) {
			bankIcon = (ImageView) convertView.findViewById(R.id.iv_bk_icon);
			chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
			bankNameView = (TextView) convertView.findViewById(R.id.tv_bk_name);
			bankNoView = (TextView) convertView.findViewById(R.id.tv_bk_no);
			hintView1 = (TextView) convertView.findViewById(R.id.tv_bk_hint1);
			hintView2 = (TextView) convertView.findViewById(R.id.tv_bk_hint2);
			quotaIncreaseView = (TextView) convertView.findViewById(R.id.tv_quotaIncrease);
		}

		protected void bindData(CustCard bean, boolean autoGc) {
			try {
				ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(bean.getBankCode()), bankIcon);
				bankNameView.setText(bean.getBankName());
				bankNoView.setText(TradeUtils.formatViewBankCard(bean.getBankAcct()));
				if (selectedCard == null || StrUtils.isEmpty(selectedCard.getCustBankId()) || !StrUtils.equals(selectedCard.getCustBankId(), bean.getCustBankId())) {
					// INVISIBLE keeps the tick's space, so names line up whether or not a row is
					// selected.
					chooseIcon.setVisibility(View.INVISIBLE);
				} else {
					chooseIcon.setVisibility(View.VISIBLE);
				}
				// Only the string flag "1" shows the link; INVISIBLE keeps its space when hidden.
				if(bean !=null && "1".equals(bean.getQuotaIncreaseFlag())){
					quotaIncreaseView.setVisibility(View.VISIBLE);
				}else{
					quotaIncreaseView.setVisibility(View.INVISIBLE);
				}
				quotaIncreaseView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes a BindInfo with function type 4, NavInfo(0, 9) and the card
						// itself, and launches with 20 as the request argument.
						NavInfo navInfo = new NavInfo(0,9);

						Bundle bundle = new Bundle();
						bundle.putBoolean("IT_TYPE", true);
						BindInfo bindInfo = new BindInfo();
						bindInfo.setFuncType(4);
						bindInfo.setNavInfo(navInfo);
						bindInfo.setmExtParmsFucBind(false);
						bindInfo.setCustCard(bean);
						bundle.putParcelable("IT_BEAN", bindInfo);
						IntentLauncher.launchFromContext(context,
								AtyBindInput.class, bundle, true, 20,null);
					}
				});

				hintView1.setVisibility(View.GONE);
					// limit stays null when the card has no quota list or none is found; empty
					// strings then go to formatLimit for both values.
					CardLimit limit = null;
					if(bean.getProdQuotaList()!=null) {
						limit = CardLimitUtils.findMoneyLimit(bean.getProdQuotaList());
					}
					hintView2.setVisibility(View.VISIBLE);
					String couponLimit = "";
					String showDaily = "";
					if(limit!=null){
						couponLimit = limit.maxAmt;
						showDaily = limit.dailyTotleLimit;
					}
					String showSingle = "单笔限额"+TradeUtils.formatLimit(couponLimit)+"元，日限额"+
							TradeUtils.formatLimit(showDaily)+"元";
					hintView2.setText(showSingle);
					// The color is applied on every bind, so every row gets the same hint color.
					hintView2.setTextColor(context.getResources().getColor(R.color.about_cur_ver));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
