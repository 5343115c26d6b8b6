/*
 * Shows the detail page of a fixed-investment plan that has completed or been terminated, taking
 * the plan from the "IT_ENTITY" argument. parseArgment picks one of two queries by plan kind, and
 * an observer routes the result to handleProfitResult or handleDetailResult. These handlers fill
 * the layout through showProfit or showDetail. Both fill paths write the same rows by id through
 * the root-view helper near the end, and the stop-profit path also reveals the yield rows. The
 * detail block layDetailView is made visible when data arrives and invisible on a reported error
 * or missing data.
 */
package com.evlavo.fund.fixedinvestment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

/**
 * 定投理财-定投详情
 */
public class FragFixedTradeDetailStop extends AbsPiggyNetFrag {

  /**
   * Root of the detail block. It is set in stepAllViews and toggled by every handler and fill
   * method below, so it must be bound before any result arrives.
   */
  private View layDetailView;

  /**
   * Data source for both queries; each call returns an observable result that is handed to the
   * fragment's view model below.
   */
  private FixedInvestmentService repo = new FixedLiveDataRepo();
  /**
   * Plan taken from the arguments. showProfit reads it again to decide whether the drawdown and
   * highest-yield rows appear.
   */
  private FixedTradeItem tradeItem;

  @Override
  protected void stepAllViews(View bxView, Bundle savedInstanceState) {
    layDetailView = bxView.findViewById(R.id.layDetail);
  }

  @Override
  protected void parseArgment(Bundle bundle) {
    super.parseArgment(bundle);
    // Without arguments no query starts and the page keeps its layout defaults.
    if (bundle == null) {
      return;
    }

    Parcelable tmp = bundle.getParcelable("IT_ENTITY");
    // The instanceof check also rejects a missing entry (null), so any other parcelable leaves
    // tradeItem null and loads nothing.
    if (tmp instanceof FixedTradeItem) {
      tradeItem = (FixedTradeItem) tmp;
      // ZY plans load the stop-profit index, shown by showProfit; all others load the plan detail
      // and are shown by showDetail.
      if (tradeItem.isZY()) {
        // Both queries are keyed by the signed-in customer number and the plan's acctPlanId. The
        // view model scoped to this fragment holds the subscription and delivers the result to the
        // method reference.
        ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class)
          .observeLater(repo.queryStopProfitIndex(UserHelper.getCustNo(), tradeItem.acctPlanId))
          .observe(this::handleProfitResult);
      } else {
        ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class)
          .observeLater(repo.queryPlanDetail(UserHelper.getCustNo(), tradeItem.acctPlanId))
          .observe(this::handleDetailResult);
      }
    }
  }

  private void handleProfitResult(ReqResult result) {
    // A failed call hides the detail block only when it carries an error object, after that error
    // is passed to the error handler. A null result, or a failure without mErr, returns and leaves
    // the page as it was.
    if (result == null || !result.isSuccess()) {
      if (result != null && result.mErr != null) {
        HandleErrorMgr.handTradeErr(result.mErr, true);
        layDetailView.setVisibility(View.INVISIBLE);
      }
      return;
    }

    // Data of any other type, including null, is ignored without any change to the page.
    if (!(result.mData instanceof FixedStopProfit)) {
      return;
    }

    FixedStopProfit item = (FixedStopProfit) result.mData;
    showProfit(item);
  }

  private void handleDetailResult(ReqResult result) {
    if (result == null || !result.isSuccess()) {
      if (result != null && result.mErr != null) {
        HandleErrorMgr.handTradeErr(result.mErr, true);
        layDetailView.setVisibility(View.INVISIBLE);
      }
      return;
    }

    // Same rule as the profit handler: only a FixedTradeDetail payload reaches showDetail.
    if (!(result.mData instanceof FixedTradeDetail)) {
      return;
    }

    FixedTradeDetail item = (FixedTradeDetail) result.mData;
    showDetail(item);
  }

  private void showDetail(FixedTradeDetail item) {
    if (item != null) {
      layDetailView.setVisibility(View.VISIBLE);

      // An empty memo removes the remark row entirely (GONE) instead of showing a placeholder.
      if(StrUtils.isEmpty(item.memo)){
        findViewById(R.id.tv_val5).setVisibility(View.GONE);
      }else{
        findViewById(R.id.tv_val5).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_val5)).setText(TextEllipsisUtil.ellipsize(item.memo,0,"--"));
      }

      //支付方式
      if (item.isPayModeBank()) {
        // The bank logo is fetched only for a non-empty bank code; otherwise the image view keeps
        // whatever it already showed.
        String bankCode = item.bankCode;
        ImageView ivBack = (ImageView) findViewById(R.id.ivIconFrom);
        if (!StrUtils.isEmpty(bankCode)) {
          String url = ImageLoadHelper.buildImageUrl(bankCode);
          ImageLoadHelper.loadImage(url, ivBack);
        }
        ((TextView) findViewById(R.id.tv_bank_code)).setText(String.format("%s\n(%s)", item.bankName, StrUtils.getStr(item.custBankNo, "--")));
      } else {
        ((ImageView) findViewById(R.id.ivIconFrom)).setImageResource(R.drawable.current_red);
        // "%1s" and "%2s" are minimum widths, not argument positions, so the name and account are
        // filled in order. The span runs from index 5 to the end, which covers everything after
        // the five-character first line, so only the bank line is drawn at size 10.
        String bankText = "储蓄罐活期" + "\n" + String.format("%1s (%2s)", item.bankName, StrUtils.getStr(item.custBankNo, "--"));
        ((TextView) findViewById(R.id.tv_bank_code)).setText(SpanBuilder.getAbsoluteSizeSpan(bankText,
          5, bankText.length(), 10));
      }

      //产品名称
      ((TextView) findViewById(R.id.tvIconTo)).setText(item.fundAttr);
      //定投周期
      ((TextView) findViewById(R.id.tvPlanDetail1)).setText(StrUtils.isEmpty(item.scheRate) ? "--" : item.scheRate);
      //每次定投金额
      ((TextView) findViewById(R.id.tvPlanDetail2)).setText(String.format("%s元/次", TradeUtils.forAmt(item.amount, null, "--")));
      ((TextView) findViewById(R.id.tvPlanDetail2)).setTextColor(Color.parseColor("#bbbdcb"));
      //定投状态
      if ((!StrUtils.isEmpty(item.operateDt) && !StrUtils.isEmpty(item.scheEndDate)) && !item.isScheEndSrcKhzxzz()) {
        // The completed status needs both the operate date and the end date, an end source other
        // than Khzxzz, and the Xtzz end source. When both dates are present but the end source is
        // neither of these, no status is set here. A missing date or a Khzxzz end source shows the
        // terminated status.
        if (item.isScheEndSrcXtzz()) {
          //定投已完成
          findViewById(R.id.ivFixedStatus).setBackgroundResource(R.drawable.img_activate);
          findViewById(R.id.ivFixedStatus).setVisibility(View.VISIBLE);
          ((TextView) findViewById(R.id.tv_fixed_status)).setText("定投已完成");
          findViewById(R.id.tv_fixed_status).setVisibility(View.VISIBLE);
        }
      } else {
        //定投已终止
        findViewById(R.id.ivFixedStatus).setBackgroundResource(R.drawable.img_stop);
        findViewById(R.id.ivFixedStatus).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_fixed_status)).setText("定投已终止");
        findViewById(R.id.tv_fixed_status).setVisibility(View.VISIBLE);
      }
      //计划
      if ((!StrUtils.isEmpty(item.operateDt) && !StrUtils.isEmpty(item.scheEndDate))) {
        ((TextView) findViewById(R.id.tv_start_time)).setText(String.format("计划开始时间：%s", StrUtils.isEmpty(item.operateDt) ? "--" : DateUtils.timeFormat(item.operateDt, "yyyyMMdd", "yyyy-M-d")));
        // The start and end rows are shown together, and only when both dates exist. Each date
        // goes from yyyyMMdd to yyyy-M-d, so month and day lose their leading zeros.
        findViewById(R.id.tv_start_time).setVisibility(View.VISIBLE);

        findViewById(R.id.tv_end_time).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_end_time)).setText(String.format("计划结束时间：%s", StrUtils.isEmpty(item.scheEndDate) ? "--" : DateUtils.timeFormat(item.scheEndDate, "yyyyMMdd", "yyyy-M-d")));
      } else {
        // If either date is missing, both time rows are hidden together.
        findViewById(R.id.tv_start_time).setVisibility(View.GONE);
        findViewById(R.id.tv_end_time).setVisibility(View.GONE);
      }

      //已成功定投（期）
      String succTimes = item.succAckTimes;
      if (!StrUtils.isEmpty(succTimes)) {
        // Any decimal part is cut off before display, so "12.00" shows as "12期". An empty count
        // leaves the row's earlier text in place.
        int pos = succTimes.indexOf(".");
        if (pos != -1) {
          succTimes = succTimes.substring(0, pos);
        }
        ((TextView) findViewById(R.id.tv_yesterday_income)).setText(succTimes);
        ((TextView) findViewById(R.id.tv_yesterday_income)).append("期");
      }

      //每期定投金额
      ((TextView) findViewById(R.id.tvPlanMoneyValue)).setText(String.format("%s元", TradeUtils.forAmt(item.amount, null, "--")));
      ((TextView) findViewById(R.id.tvPlanMoneyValue)).setTextColor(Color.parseColor("#333333"));

      //定投合约
      if (item.acctPlanNo != null && item.acctPlanNo.length() > 8) {  //定投合约展示形式 前四位+星星+后四位
        ((TextView) findViewById(R.id.tv_val4)).setText(String.format("%s****%s", item.acctPlanNo.substring(0, 4), item.acctPlanNo.substring(item.acctPlanNo.length() - 4)));
      } else {
        ((TextView) findViewById(R.id.tv_val4)).setText(item.acctPlanNo);
      }

      //已投本金
      ((TextView) findViewById(R.id.tvTotalInvestmentValue)).setText(String.format("%s元", TradeUtils.forAmt(item.totalSuccAmt, null, "--")));

      // The end-condition row is shown only for the Xtzz end source, and the end type picks its
      // text. For example, Jezz with scheTotalAmt 5000 gives "成功扣款5000元后终止". An end type that
      // matches none of the three leaves the row with empty text.
      if (item.isScheEndSrcXtzz()) {
        findViewById(R.id.lay_end_type).setVisibility(View.VISIBLE);
        StringBuilder endType = new StringBuilder();
        if (item.isScheEndTypeRqzz()) {
          endType.append(StrUtils.isEmpty(item.scheEndDate) ? "--"
                                                            : (DateUtils.timeFormat(item.scheEndDate, "yyyyMMdd", "yyyy-M-d") + "终止"));
        } else if (item.isScheEndTypeJezz()) {
          endType.append("成功扣款").append(item.scheTotalAmt).append("元后终止");
        } else if (item.isScheEndTypeQszz()) {
          endType.append("成功扣款").append(item.scheTotalPeriods).append("期后终止");
        }
        ((TextView) findViewById(R.id.tv_end_money_type)).setText(endType.toString());
      } else {
        // Any other end source hides both the row and its divider line.
        findViewById(R.id.lay_end_type).setVisibility(View.GONE);
        findViewById(R.id.iv_plan_end_line).setVisibility(View.GONE);
      }
    } else {
      // A null detail hides the whole block instead of filling any row.
      layDetailView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Fills the same page from stop-profit data and also shows the yield rows; a null item or null
   * scheInfo hides the detail block.
   */
  private void showProfit(FixedStopProfit item) {
    if (item == null || item.scheInfo == null) {
      layDetailView.setVisibility(View.INVISIBLE);
      return;
    }
    layDetailView.setVisibility(View.VISIBLE);

    // Here the remark comes from scheInfo.comment; an empty value hides the row, as in showDetail.
    if (StrUtils.isEmpty(item.scheInfo.comment)) {
      findViewById(R.id.tv_val5).setVisibility(View.GONE);
    } else {
      findViewById(R.id.tv_val5).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_val5)).setText(TextEllipsisUtil.ellipsize(item.scheInfo.comment, 0, "--"));
    }

    //支付方式
    if (item.scheInfo.isPayModeBank()) {
      // Same payment-row logic as showDetail, but the account text comes from bankAcct instead of
      // custBankNo.
      String bankCode = item.scheInfo.bankCode;
      ImageView ivBack = (ImageView) findViewById(R.id.ivIconFrom);
      if (!StrUtils.isEmpty(bankCode)) {
        String url = ImageLoadHelper.buildImageUrl(bankCode);
        ImageLoadHelper.loadImage(url, ivBack);
      }
      ((TextView) findViewById(R.id.tv_bank_code)).setText(String.format("%s\n(%s)", item.scheInfo.bankName, StrUtils.getStr(item.scheInfo.bankAcct, "--")));
    } else {
      ((ImageView) findViewById(R.id.ivIconFrom)).setImageResource(R.drawable.current_red);
      String bankText = "储蓄罐活期" + "\n" + String.format("%1s (%2s)", item.scheInfo.bankName, StrUtils.getStr(item.scheInfo.bankAcct, "--"));
      ((TextView) findViewById(R.id.tv_bank_code)).setText(SpanBuilder.getAbsoluteSizeSpan(bankText,
        5, bankText.length(), 10));
    }

    //产品名称
    ((TextView) findViewById(R.id.tvIconTo)).setText(item.scheInfo.productName);
    //定投周期
    ((TextView) findViewById(R.id.tvPlanDetail1)).setText(StrUtils.isEmpty(item.scheInfo.scheCycleDesc) ? "--" : item.scheInfo.scheCycleDesc);
    //每次定投金额
    ((TextView) findViewById(R.id.tvPlanDetail2)).setText(String.format("%s元/次", TradeUtils.forAmt(item.scheInfo.scheAmount, null, "--")));
    ((TextView) findViewById(R.id.tvPlanDetail2)).setTextColor(Color.parseColor("#bbbdcb"));
    //定投状态
    if (item.scheInfo.isScheEndSrcXtzz()) {
      //定投已完成
      findViewById(R.id.ivFixedStatus).setBackgroundResource(R.drawable.img_activate);
      // This path always sets one of the two statuses: completed only for the Xtzz end source and
      // terminated for any other. Unlike showDetail, it does not check any dates.
      findViewById(R.id.ivFixedStatus).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_fixed_status)).setText("定投已完成");
      findViewById(R.id.tv_fixed_status).setVisibility(View.VISIBLE);

    } else {
      //定投已终止
      findViewById(R.id.ivFixedStatus).setBackgroundResource(R.drawable.img_stop);
      findViewById(R.id.ivFixedStatus).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_fixed_status)).setText("定投已终止");
      findViewById(R.id.tv_fixed_status).setVisibility(View.VISIBLE);
    }

    //计划
    ((TextView) findViewById(R.id.tv_start_time)).setText(String.format("计划开始时间：%s", StrUtils.isEmpty(item.scheInfo.createTime) ? "--"
                                                                                                                                                                                           : (item.scheInfo.createTime)));

    ((TextView) findViewById(R.id.tv_end_time)).setText(String.format("计划结束时间：%s", StrUtils.isEmpty(item.scheInfo.terminalTime) ? "--"
                                                                                                                                                                                        : (item.scheInfo.terminalTime)));

    //已成功定投（期）
    ((TextView) findViewById(R.id.tv_yesterday_income)).setText(StrUtils.isEmpty(item.scheInfo.succTimes) ? "0期" : item.scheInfo.succTimes + "期");

    //每期定投金额
    ((TextView) findViewById(R.id.tvPlanMoneyValue)).setText(String.format("%s元", TradeUtils.forAmt(item.scheInfo.scheAmount, null, "--")));
    ((TextView) findViewById(R.id.tvPlanMoneyValue)).setTextColor(Color.parseColor("#333333"));

    //定投合约
    ((TextView) findViewById(R.id.tv_val4)).setText(TextUtils.isEmpty(item.scheInfo.scheId) ? "--" : TradeUtils.for4X4(item.scheInfo.scheId));

    //已投本金
    ((TextView) findViewById(R.id.tvTotalInvestmentValue)).setText(String.format("%s元", TradeUtils.forAmt(item.scheInfo.totalAmt, null, "--")));

    //达成收益率
    findViewById(R.id.tv_dcsyl).setVisibility(View.VISIBLE);
    // forValF's result is scaled by 100 and formatted to two decimals, so a rate of 0.1234 shows
    // as 12.34. The colour span starts at 6, the length of the "达成收益率：" prefix, so only the number
    // turns red. No percent sign is added on this row.
    if (TextUtils.isEmpty(item.scheInfo.myYieldRate)) {
      ((TextView) findViewById(R.id.tv_dcsyl)).setText("达成收益率：--");
    } else {
      String text = MathUtils.formatF(TradeUtils.forValF(item.scheInfo.myYieldRate, 0) * 100, "0.00");
      SpanBuilder spanBuilder = new SpanBuilder("达成收益率：" + text);
      spanBuilder.color(6, 6 + text.length(), Color.parseColor("#ff5736"), false);
      spanBuilder.apply((TextView) findViewById(R.id.tv_dcsyl));
    }

    //累计收益
    findViewById(R.id.line).setVisibility(View.VISIBLE);
    // The cumulative-income label, value and divider are revealed only on this path; showDetail
    // leaves them in their layout state.
    findViewById(R.id.tv_ljsy_label).setVisibility(View.VISIBLE);
    findViewById(R.id.tv_ljsy_value).setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.tv_ljsy_value)).setText(String.format("%s元", TradeUtils.forAmt(item.scheInfo.accumTotalIncome, null, "--")));

    //目标收益率
    findViewById(R.id.lay2).setVisibility(View.VISIBLE);
    // Target yield uses the same scaling but appends "%", so 0.08 becomes "8.00%".
    findViewById(R.id.tv_mbsyl_value).setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.tv_mbsyl_value)).setText(TextUtils.isEmpty(item.scheInfo.targetYield) ? "--" : (MathUtils.formatF(TradeUtils.forValF(item.scheInfo.targetYield, 0) * 100, "0.00") + "%"));

    //回撤比例
    if (tradeItem != null && tradeItem.isMoveZY()) {
      // The drawdown and highest-yield rows appear only for a moving stop-profit plan, and never
      // when tradeItem is null. Otherwise they stay in their layout state.
      findViewById(R.id.tv_hcbl_label).setVisibility(View.VISIBLE);
      findViewById(R.id.tv_hcbl_value).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_hcbl_value)).setText(TextUtils.isEmpty(item.scheInfo.retracementYield) ? "--" : (MathUtils.formatF(TradeUtils.forValF(item.scheInfo.retracementYield, 0) * 100, "0.00") + "%"));

      //最高收益率
      findViewById(R.id.lay3).setVisibility(View.VISIBLE);
      findViewById(R.id.tv_zgsyl_value).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tv_zgsyl_value)).setText(TextUtils.isEmpty(item.scheInfo.maxYieldRate) ? "--" : (MathUtils.formatF(TradeUtils.forValF(item.scheInfo.maxYieldRate, 0) * 100, "0.00") + "%"));
    }

    // The stop-profit path never shows the end condition row.
    findViewById(R.id.lay_end_type).setVisibility(View.GONE);
    findViewById(R.id.iv_plan_end_line).setVisibility(View.GONE);
  }

  @Override
  protected int getFragLayoutId() {
    // Both fill paths use this one layout, so every id looked up above must exist in it.
    return R.layout.frag_fixed_trade_detail_stop;
  }

  private <V extends View> V findViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
    // the caller. An id that is absent from the root view yields null.
    return (V) mRootView.findViewById(id);
  }

  @Override
  public String getFragTitle() {
    return "定投合约";
  }

  @Override
  public boolean isPageVisible() {
    // Always reports the page as visible.
    return true;
  }

  @Override
  public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

  }
}
