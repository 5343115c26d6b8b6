/*
 * Lists piggy current-account sources as CustCard rows: for each row it shows the available amount
 * and the source bank, and bindCard and isEnabled apply matching rules to dim or disable rows.
 * restrictBank locks the choice to selectedBankId: other rows are dimmed, disabled and show the
 * pay-actions text. useAvailFilter turns off the check of the trade amount against each row's
 * balance, both for dimming and for the tick. setSelectedBankId moves the selection and redraws
 * every row.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.CustCard;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 活期产品列表.
 * @ClassName: PiggyChoiceAdp
 */
public class PiggyChoiceAdp extends AbsAdp<CustCard> {

  private Context context;
  private String selectedBankId;
  private String amount;
  /**
   * Boxed Boolean read through unboxing in each restriction test. It only has an effect when
   * selectedBankId is not empty.
   */
  private Boolean restrictBank = false;
  boolean useAvailFilter = false;

  public PiggyChoiceAdp(Context context, List<CustCard> customerBanks, String selectedBankId,
      String tradeAmount, Boolean restrictBank, boolean useAvailFilter) {
    super(context, customerBanks);
    this.context = context;
    this.selectedBankId = selectedBankId;
    this.restrictBank = restrictBank;
    this.amount = tradeAmount;
    this.useAvailFilter = useAvailFilter;
  }

  @Override
  protected AbsViewHolder<CustCard> getViewHolder() {
    return new PiggyChoiceViewHolder();
  }

  @Override
  protected View getViewFromXml(int position, ViewGroup root) {
    return LayoutInflater.from(context).inflate(R.layout.item_piggy_choice, root, false);
  }

  private class PiggyChoiceViewHolder extends AbsViewHolder<CustCard> {

    private LinearLayout rootLayout;

    private TextView availMoneyView;
    private TextView bankInfoView;
    private TextView payActionsView;
    private ImageView chooseIcon;

    @Override
    protected void initData(CustCard bean, boolean isLayouted) {
      bindCard(bean, isLayouted);
    }

    @Override
    protected void initView(View convertView, int position) {
      rootLayout = (LinearLayout) convertView.findViewById(R.id.lay_root);
      availMoneyView = (TextView) convertView.findViewById(R.id.tvAvailMoney);
      bankInfoView = (TextView) convertView.findViewById(R.id.tvMoneyBank);
      payActionsView = (TextView) convertView.findViewById(R.id.tvPayActions);
      chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
    }

    protected void bindCard(CustCard card, boolean isLayouted) {
      availMoneyView
          .setText(TradeUtils.forAmt(card.getAvailAmt(), null, "--", false) + "元可用");

      StringBuffer str = new StringBuffer();
      str.append("来源于:").append(card.getBankName())
          .append("(" + StrUtils.getStr(card.getBankAcctMask(), "--") + ")");
      bankInfoView.setText(str.toString());

      // With useAvailFilter only the bank restriction dims a row. Without it, a row is also dimmed
      // when the balance is too low, but in that case the pay-actions text stays hidden because
      // the bank is still allowed.
      if (useAvailFilter) {
        if (restrictBank && !StrUtils.isEmpty(selectedBankId) &&
            !StrUtils
                .equals(selectedBankId, card.getCustBankId())) {
          rootLayout.setAlpha((float) 0.28);
          payActionsView.setVisibility(View.VISIBLE);
        } else {
          rootLayout.setAlpha(1);
          payActionsView.setVisibility(View.GONE);
        }
      } else {
        if (restrictBank && !StrUtils.isEmpty(selectedBankId) &&
            !StrUtils
                .equals(selectedBankId, card.getCustBankId())) {
          rootLayout.setAlpha((float) 0.28);
          payActionsView.setVisibility(View.VISIBLE);
        } else if (!StrUtils.isEmpty(card.getAvailAmt()) &&
            TradeUtils.toDouble(amount, 0.0) > TradeUtils
                .toDouble(card.getAvailAmt(), 0.0)) {
          rootLayout.setAlpha((float) 0.28);
          payActionsView.setVisibility(View.GONE);
        } else {
          rootLayout.setAlpha(1);
          payActionsView.setVisibility(View.GONE);
        }
      }
      // The tick needs a matching bank id. When useAvailFilter is off, it also needs a non-empty
      // balance that covers the amount, so amount "200" with balance "150" hides it.
      boolean show = useAvailFilter ?
          !StrUtils.isEmpty(selectedBankId) && StrUtils.equals(
              selectedBankId, card.getCustBankId()) :
          !StrUtils.isEmpty(selectedBankId) && StrUtils.equals(
              selectedBankId,
              card.getCustBankId())
              && !StrUtils.isEmpty(card.getAvailAmt()) && TradeUtils.toDouble(amount, 0.0)
              <= TradeUtils.toDouble(card.getAvailAmt(), 0.0);

      if (show) {
        chooseIcon.setVisibility(View.VISIBLE);
      } else {
        chooseIcon.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public boolean isEnabled(int position) {
    final CustCard card = (CustCard) getItems().get(position);
    // Mirrors bindCard: every dimmed row is also unclickable. Both checks return false, so their
    // order does not change the result.
    if (useAvailFilter) {
      if (restrictBank && !StrUtils.isEmpty(selectedBankId) &&
          !StrUtils
              .equals(selectedBankId, card.getCustBankId())) {
        return false;
      }
    } else {
      if (!StrUtils.isEmpty(card.getAvailAmt()) &&
          TradeUtils.toDouble(amount, 0.0) > TradeUtils
              .toDouble(card.getAvailAmt(), 0.0)) {
        return false;
      }
      if (restrictBank && !StrUtils.isEmpty(selectedBankId) &&
          !StrUtils
              .equals(selectedBankId, card.getCustBankId())) {
        return false;
      }
    }

    return super.isEnabled(position);
  }

  /**
   * Rebinds every visible row, so the tick and the restriction dimming follow the new id at once.
   */
  public void setSelectedBankId(String selectedBankId) {
    this.selectedBankId = selectedBankId;
    notifyDataSetChanged();
  }
}
