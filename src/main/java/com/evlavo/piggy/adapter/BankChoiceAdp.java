/*
 * Builds the rows of a card picker where each CustCard is either the piggy current-account entry
 * (isPiggyCur) or a bank card, and fills them against a trade amount. The constructor chosen fixes
 * the mode: the four-argument one gives modeSingle, and the six-argument one gives modeRobot with
 * a RobotPayInfo and a fromRobot flag. bindCard and isEnabled read the same shared fields
 * (selectedBankId, selectedFlag, amount, mode, fromRobot, robotPayInfo) to decide which rows are
 * dimmed to alpha 0.28, which can be clicked and which one shows the tick. updateSelection changes
 * the selection and redraws every row; showPopupHint shows a timed hint next to the piggy row's
 * sign icon.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.RobotPayInfo;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 切换银行卡的适配器.
 * @ClassName: BankChoiceAdp
 */
public class BankChoiceAdp extends AbsAdp<CustCard> {

  //正常选卡模式
  private int modeSingle = 1;
  //机器人代付场景选卡模式,包含了小金库的选择
  private int modeRobot = 2;
  /**
   * Set only by the constructors; bindCard and isEnabled branch on it, and a value other than the
   * two modes leaves a card row's tick hidden and isEnabled falls through to the base result.
   */
  private int mode = modeSingle;
  //是否可选
  private boolean selectedFlag = true;
  /**
   * Only the robot constructor sets this; in the piggy row it picks between the "match the
   * selection only" rules and the "also compare amount with balance" rules.
   */
  boolean fromRobot = false;

  Context context;
  /**
   * Matched against each row's getCustBankId to place the tick; when it is empty, no row shows a
   * tick.
   */
  private String selectedBankId;
  protected String amount;
  /**
   * Set only by the robot constructor, yet the piggy row reads its piggy bank list and custBankId
   * in both of its branches.
   */
  private RobotPayInfo robotPayInfo;

  /**
   * Normal picker: there is no RobotPayInfo, and fromRobot stays false.
   */
  public BankChoiceAdp(Context context, List<CustCard> customerBanks, String selectedBankId,
      String tradeAmount) {
    super(context, customerBanks);
    this.context = context;
    this.selectedBankId = selectedBankId;
    this.amount = tradeAmount;
    mode = modeSingle;
  }

  /**
   * Robot-payment picker, where the list may also hold the piggy current-account entry.
   */
  public BankChoiceAdp(Context context, List<CustCard> customerBanks, String selectedBankId,
      String tradeAmount, RobotPayInfo payInfo, boolean fromRobot) {
    super(context, customerBanks);
    this.context = context;
    this.selectedBankId = selectedBankId;
    this.amount = tradeAmount;
    this.robotPayInfo = payInfo;
    this.fromRobot = fromRobot;
    mode = modeRobot;
  }

  @Override
  protected AbsViewHolder<CustCard> getViewHolder() {
    return new BankChoiceViewHolder();
  }

  @Override
  protected View getViewFromXml(int position, ViewGroup root) {
    return LayoutInflater.from(context).inflate(R.layout.item_bank_choice, root, false);
  }

  /**
   * Caches the row's child views in initView, then fills them through bindCard on each initData.
   */
  private class BankChoiceViewHolder extends AbsViewHolder<CustCard> {

    LinearLayout rootLayout;

    private ImageView bankIcon;
    private ImageView signIcon;
    private TextView bankNameView;
    private TextView bankNoView;
    private TextView hint1View;
    private TextView hint2View;
    private TextView availMoneyView;
    private ImageView chooseIcon;
    private TextView quotaView;
    View itemView;

    @Override
    protected void initData(CustCard bean, boolean isLayouted) {
      bindCard(bean, isLayouted);
    }

    @Override
    protected void initView(View convertView, int position) {
      this.itemView = convertView;
      rootLayout = (LinearLayout) convertView.findViewById(R.id.lay_root);
      bankIcon = (ImageView) convertView.findViewById(R.id.iv_bk_icon);
      signIcon = (ImageView) convertView.findViewById(R.id.iv_huoqi_sign);
      chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
      bankNameView = (TextView) convertView.findViewById(R.id.tv_bk_name);
      bankNoView = (TextView) convertView.findViewById(R.id.tv_bk_no);
      hint1View = (TextView) convertView.findViewById(R.id.tv_bk_hint1);
      hint2View = (TextView) convertView.findViewById(R.id.tv_bk_hint2);
      availMoneyView = (TextView) convertView.findViewById(R.id.tvAvailMoney);
      quotaView = (TextView) convertView.findViewById(R.id.tv_quotaIncrease);
    }

    /**
     * Rebinds every view state on each call because holders are recycled: each branch sets
     * visibility, alpha or choose icon explicitly so nothing leaks from a previous row. Any
     * exception is caught and only printed, so an unexpected value leaves a half-bound row rather
     * than crashing the list.
     */
    protected void bindCard(CustCard card, boolean isLayouted) {
      try {
        // Piggy row: it shows a fixed local icon and name, and never shows the account number or
        // the hints.
        if (card.isPiggyCur()) {
          bankIcon.setImageBitmap(
              BitmapFactory.decodeResource(context.getResources(), R.drawable.current));

          bankNameView.setText("储蓄罐活期");

          if (fromRobot) {
            // The balance appears only when the piggy bank list holds exactly one entry; if the
            // list is null or has several entries, the balance view is hidden.
            if (robotPayInfo.getPiggyBankList() != null
                && robotPayInfo.getPiggyBankList().size() == 1) {
              availMoneyView.setText(
                  TradeUtils.forAmt(card.getAvailAmt(), null, "--", false) + "元");
              availMoneyView.setVisibility(View.VISIBLE);
            } else {
              availMoneyView.setVisibility(View.GONE);
            }
            hint1View.setVisibility(View.GONE);
            bankNoView.setVisibility(View.GONE);
            hint2View.setVisibility(View.GONE);

            // In the fromRobot case the piggy row is never dimmed here, and its tick depends only
            // on the selection and selectedFlag.
            if (!StrUtils.isEmpty(selectedBankId)
                && StrUtils.equals(selectedBankId, card.getCustBankId())
                && selectedFlag) {
              chooseIcon.setVisibility(View.VISIBLE);
            } else {
              chooseIcon.setVisibility(View.INVISIBLE);
            }
          } else {
            if (robotPayInfo.getPiggyBankList() != null
                && robotPayInfo.getPiggyBankList().size() == 1) {
              availMoneyView.setText(
                  TradeUtils.forAmt(card.getAvailAmt(), null, "--", false) + "元");
              availMoneyView.setVisibility(View.VISIBLE);
            } else {
              availMoneyView.setVisibility(View.GONE);
            }
            hint1View.setVisibility(View.GONE);
            bankNoView.setVisibility(View.GONE);
            hint2View.setVisibility(View.GONE);
            if ((card != null && "1".equals(card.getQuotaIncreaseFlag()))) {
              quotaView.setVisibility(View.VISIBLE);
            } else {
              quotaView.setVisibility(View.GONE);
            }
            // The row is dimmed when the balance can't cover the amount, or when RobotPayInfo
            // names a different bank id. Example: amount "500" with an available balance of "300"
            // gives 500 > 300, so the row is dimmed. With amount "200", the same balance and no
            // custBankId in RobotPayInfo, it stays opaque.
            if (TradeUtils.toDouble(amount, 0.0) > TradeUtils.toDouble(card.getAvailAmt(), 0.0)
                || !(StrUtils.isEmpty(robotPayInfo.getCustBankId())
                || StrUtils.equals(robotPayInfo.getCustBankId(), card.getCustBankId()))) {
              availMoneyView.setTextColor(Color.GRAY);
              rootLayout.setAlpha((float) 0.28);
            } else {
              rootLayout.setAlpha(1);
            }
            // The tick needs both a matching selection and enough balance. The same amount "500"
            // against a balance of "300" hides the tick even when this row is selected.
            if (!StrUtils.isEmpty(selectedBankId) && StrUtils
                .equals(selectedBankId, card.getCustBankId()) && TradeUtils.toDouble(amount, 0.0)
                <= TradeUtils.toDouble(card.getAvailAmt(), 0.0)
                && selectedFlag) {
              chooseIcon.setVisibility(View.VISIBLE);
            } else {
              chooseIcon.setVisibility(View.INVISIBLE);
            }
          }
        } else {
          // Bank-card row: it loads the icon by bank code, shows the masked account number and
          // always shows the limit hint.
          availMoneyView.setVisibility(View.GONE);
          hint1View.setVisibility(View.GONE);
          bankNoView.setVisibility(View.VISIBLE);
          bankNoView.setText("(" + StrUtils.getStr(card.getBankAcctMask(), "--") + ")");
          ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(card.getBankCode()), bankIcon);
          bankNameView.setText(card.getBankName());

          // Limits come from mItem, which the base holder is taken to hold as the bound item. A
          // missing or non-numeric single limit counts as no upper limit, as in isEnabled.
          String singleLimit = getTimeLimit((CustCard) mItem);
          String dayLimit = getDayLimit((CustCard) mItem);
          // A missing or unparsable per-time limit becomes Double.MAX_VALUE, so no amount can
          // exceed it. An empty minimum becomes 0.
          BigDecimal bigSingleLimit =
              BigDecimal.valueOf(TradeUtils.toDouble(singleLimit, Double.MAX_VALUE));
          BigDecimal bigMinSingleLimit =
              StrUtils.isEmpty(card.getSingleMinLimitAmount()) ? new BigDecimal(0)
                  : new BigDecimal(card.getSingleMinLimitAmount());
          String str = null;
          if ((card != null && "1".equals(card.getQuotaIncreaseFlag()))) {
            quotaView.setVisibility(View.VISIBLE);
          } else {
            quotaView.setVisibility(View.GONE);
          }
          // BigDecimal.compareTo returns -1, 0 or 1. Example: amount "6000" with a single limit of
          // "5000" gives 1, so the limit text is shown in the cun_ru color. Amount "5" with a
          // minimum of "10" gives -1, so the lower-limit text is shown in cun_ru. Any amount
          // inside the range shows the limit text in about_cur_ver.
          if (!StrUtils.isEmpty(amount) && BigDecimal.valueOf(TradeUtils.toDouble(amount, 0.0))
              .compareTo(bigSingleLimit) == 1) {
            str =
                "单笔限额" + TradeUtils.formatLimit(singleLimit) + "元，日限额" + TradeUtils.formatLimit(dayLimit)
                    + "元";
            hint2View.setTextColor(context.getResources().getColor(R.color.cun_ru));
          } else if (!StrUtils.isEmpty(amount) && BigDecimal.valueOf(TradeUtils.toDouble(amount, 0.0))
              .compareTo(bigMinSingleLimit)
              == -1) {
            str = "单笔下限" + TradeUtils.formatLimit(card.getSingleMinLimitAmount()) + "元";
            hint2View.setTextColor(context.getResources().getColor(R.color.cun_ru));
          } else {
            str =
                "单笔限额" + TradeUtils.formatLimit(singleLimit) + "元，日限额" + TradeUtils.formatLimit(dayLimit)
                    + "元";
            hint2View.setTextColor(context.getResources().getColor(R.color.about_cur_ver));
          }

          hint2View.setText(str);
          hint2View.setVisibility(View.VISIBLE);

          // Uses the same two out-of-range tests as the hint above, so a row shows a cun_ru hint
          // exactly when it is dimmed.
          if (!StrUtils.isEmpty(amount)
              && BigDecimal.valueOf(TradeUtils.toDouble(amount, 0.0)).compareTo(bigSingleLimit) == 1
              || !StrUtils.isEmpty(amount)
              && BigDecimal.valueOf(TradeUtils.toDouble(amount, 0.0)).compareTo(bigMinSingleLimit) == -1) {
            rootLayout.setAlpha((float) 0.28);
          } else {
            rootLayout.setAlpha(1);
          }

          // Unlike the piggy row, a card row's tick ignores selectedFlag and relies on
          // isAmountAllowed.
          if (mode == modeSingle) {
            if (!StrUtils.isEmpty(selectedBankId) &&
                StrUtils.equals(selectedBankId, card.getCustBankId()) && isAmountAllowed(
                (CustCard) mItem)) {
              chooseIcon.setVisibility(View.VISIBLE);
            } else {
              chooseIcon.setVisibility(View.INVISIBLE);
            }
          } else if (mode == modeRobot) {
            // Scans every item for a ticked piggy row, using the same conditions the piggy row
            // applies to itself. If one is found, this card row hides its tick, so only one row is
            // ticked.
            boolean chooseBank = false;
            if (fromRobot) {
              for (CustCard bean : getItems()) {
                if (bean.isPiggyCur() && !StrUtils.isEmpty(selectedBankId) &&
                    StrUtils
                        .equals(selectedBankId, bean.getCustBankId()) &&
                    selectedFlag) {
                  chooseBank = true;
                }
              }
            } else {
              for (CustCard bean : getItems()) {
                if (bean.isPiggyCur() && !StrUtils.isEmpty(selectedBankId) &&
                    StrUtils
                        .equals(selectedBankId, bean.getCustBankId()) &&
                    TradeUtils.toDouble(amount, 0.0) <= Double
                        .parseDouble(bean.getAvailAmt())
                    && selectedFlag) {
                  chooseBank = true;
                }
              }
            }
            if (chooseBank) {
              chooseIcon.setVisibility(View.INVISIBLE);
            } else {
              if (!StrUtils.isEmpty(selectedBankId) &&
                  StrUtils.equals(selectedBankId, card.getCustBankId()) && isAmountAllowed(
                  (CustCard) mItem)) {
                chooseIcon.setVisibility(View.VISIBLE);
              } else {
                chooseIcon.setVisibility(View.INVISIBLE);
              }
            }
          } else {
            chooseIcon.setVisibility(View.INVISIBLE);
          }
        }

        // A new listener is set on every bind, so it always launches the bind screen with the card
        // this row currently shows, packed into a BindInfo under "IT_BEAN".
        quotaView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NavInfo navInfo = new NavInfo(0, 10);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IT_TYPE", true);

            BindInfo bindInfo = new BindInfo();
            bindInfo.setFuncType(4);
            bindInfo.setNavInfo(navInfo);
            bindInfo.setmExtParmsFucBind(false);
            bindInfo.setCustCard(card);
            bundle.putParcelable("IT_BEAN", bindInfo);
            IntentLauncher.launchFromContext(context, AtyBindInput.class, bundle, true,
                20, null);
          }
        });

        // Only robot mode shows the sign icon on the piggy row. There, tapping the name or the
        // icon opens the hint popup anchored to the icon.
        if (card.isPiggyCur() && mode == modeRobot) {
          signIcon.setVisibility(View.VISIBLE);
          bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showPopupHint(signIcon);
            }
          });
          signIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showPopupHint(signIcon);
            }
          });
        } else {
          signIcon.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Hooks for subclasses: bindCard and isAmountAllowed read limits through them, but isEnabled
   * calls card.getLimitPerTime directly, so an override changes the hint and the tick but not
   * whether the row can be clicked.
   */
  protected String getTimeLimit(CustCard card) {
    return card.getLimitPerTime();
  }

  protected String getDayLimit(CustCard card) {
    return card.getLimitPerDay();
  }

  /**
   * Clickability follows the same range rule as the dimming: the row is disabled when a non-empty
   * amount is above the per-time limit (a missing limit counts as no limit) or below the minimum
   * (a missing minimum counts as 0). Example: amount "6000" with limit "5000" disables the row.
   */
  @Override
  public boolean isEnabled(int position) {
    final CustCard card = (CustCard) getItems().get(position);
    if (mode == modeSingle) {
      Double singleLimit = TradeUtils.toDouble(card.getLimitPerTime(), Double.MAX_VALUE);
      Double minSingleLimit = TradeUtils.toDouble(card.getSingleMinLimitAmount(), 0.0);
      if (!StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) > singleLimit
          || (!StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) < minSingleLimit)) {
        return false;
      }
    } else if (mode == modeRobot) {
      if (fromRobot) {
        // With fromRobot, the piggy row is disabled only when RobotPayInfo names a bank id that
        // differs from this row's id.
        if (card.isPiggyCur() && !StrUtils.isEmpty(robotPayInfo.getCustBankId()) &&
            !StrUtils.equals(robotPayInfo.getCustBankId(), card.getCustBankId())) {
          return false;
        }
        Double singleLimit = TradeUtils.toDouble(card.getLimitPerTime(), Double.MAX_VALUE);
        Double minSingleLimit = TradeUtils.toDouble(card.getSingleMinLimitAmount(), 0.0);
        if (!StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) > singleLimit
            || (!StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) < minSingleLimit)) {
          return false;
        }
        return super.isEnabled(position);
      } else {
        // Without fromRobot, the piggy row follows RobotPayInfo.isPiggyAvail for the amount
        // instead of comparing the balance itself.
        if (card.isPiggyCur()
            && !RobotPayInfo.isPiggyAvail(robotPayInfo.getPiggyBankList(), amount, robotPayInfo)) {
          return false;
        }

        Double singleLimit = TradeUtils.toDouble(card.getLimitPerTime(), Double.MAX_VALUE);
        Double minSingleLimit = TradeUtils.toDouble(card.getSingleMinLimitAmount(), 0.0);
        if (!StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) > singleLimit
            || (!StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0) < minSingleLimit)) {
          return false;
        }
        return super.isEnabled(position);
      }
    }

    return super.isEnabled(position);
  }

  /**
   * Because && binds tighter than ||, the result is true when the amount lies in [minimum,
   * per-time limit] or when the card is not isPaysign. Here a missing per-time limit counts as 0,
   * so such a card with amount "100" passes only when it is not isPaysign.
   */
  protected boolean isAmountAllowed(CustCard card) {
    return !StrUtils.isEmpty(amount) && TradeUtils.toDouble(amount, 0.0)
        <= TradeUtils.toDouble(getTimeLimit(card), 0.0) && TradeUtils.toDouble(amount, 0.0)
        >= TradeUtils.toDouble(card.getSingleMinLimitAmount(), 0.0) || !card.isPaysign();
  }

  /**
   * selectedFlag, set here, is checked only by the piggy row's tick and the robot-mode scan for
   * it. notifyDataSetChanged makes every visible row rebind against the new values.
   */
  public void updateSelection(String bankId, boolean flag) {
    selectedBankId = bankId;
    selectedFlag = flag;
    notifyDataSetChanged();
  }

  private boolean isSingleMode() {
    return modeSingle == mode;
  }

  /**
   * 显示浮层提示(活期没有签约交易签名提示)
   */
  private void showPopupHint(final View view) {

    final PopupWindow popupWindow;
    View pupView;

    // Takes the anchor's window coordinates before inflating, so the popup can be placed relative
    // to the icon.
    int[] location = new int[2];
    view.getLocationInWindow(location);

    LayoutInflater inflater = LayoutInflater
        .from(context == null ? AppPiggy.getApp() : context);

    pupView = inflater.inflate(R.layout.pop_huoqi_transfer_sign, null);
    popupWindow = new PopupWindow(pupView,
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        true);
    // The constructor's focusable flag is turned off here. The empty BitmapDrawable background
    // together with outside-touchable lets a touch outside the popup dismiss it.
    popupWindow.setFocusable(false);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    // x is the anchor's right edge minus dip2px(55), and y is its vertical centre minus half of
    // dp2px(42). If those return 110 and 84 for an anchor at (600, 300) sized 40×40, the popup
    // goes to (530, 278).
    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
        location[0] + view.getWidth() - DensityUtils.dip2px(55),
        location[1] + view.getHeight() / 2 - DensityUtils.dp2px(42) * 1 / 2);
    // Dismisses after 5000 ms through the app handler, but only if the popup is still showing, so
    // one the user already closed is left alone.
    AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (popupWindow != null && popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
      }
    }, 5_000);
  }
}
