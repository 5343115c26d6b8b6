/*
 * Bottom-sheet dialog offering up to three card actions, chosen by a bit mask. The constructor
 * shows and wires only the rows whose bits are set. A tap reports the chosen flag to the Consumer
 * and closes the dialog. The window is pinned to the bottom at full width when the views
 * initialise and again after show().
 */
package com.evlavo.piggy.account.bankcard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.evlavo.dialog.BaseDialog;

import evlavo.android.piggy.R;

public class CardManageDialog extends BaseDialog implements View.OnClickListener {

  /**
   * The flags are distinct bits (1, 2, 4) so callers can combine them. For example, FLAG_UNBIND |
   * FLAG_PAY_SIGN = 5 shows the unbind and pay-sign rows and hides the exchange row.
   */
  public static final int FLAG_UNBIND = 1;
  public static final int FLAG_EXCHANGE_CARD = 1 << 1;
  public static final int FLAG_PAY_SIGN = 1 << 2;

  //设置标识
  private int actions;

  private Consumer<Integer> listener;

  public CardManageDialog(Context context, int actions, Consumer<Integer> listener) {
    super(context);
    this.actions = actions;
    this.listener = listener;
    // initConfig calls findViewById, so the layout from getLayoutId must already be in place once
    // super(context) returns.
    initConfig();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_dlg_card_management;
  }

  @Override
  protected void initViews() {
    adjustWindowWidth();
  }

  private void initConfig() {
    TextView tvUnbind = findViewById(R.id.tv_unbind);
    boolean unbindVisible = (actions & FLAG_UNBIND) == FLAG_UNBIND;
    tvUnbind.setVisibility(unbindVisible ? View.VISIBLE : View.GONE);
    // Hidden rows get no click listener, so onClick only ever sees the ids of rows the mask
    // enabled, plus cancel.
    tvUnbind.setOnClickListener(unbindVisible ? this : null);

    TextView tvExchangeCard = findViewById(R.id.tv_exchange_card);
    boolean exchangeVisible = (actions & FLAG_EXCHANGE_CARD) == FLAG_EXCHANGE_CARD;
    tvExchangeCard.setVisibility(exchangeVisible ? View.VISIBLE : View.GONE);
    tvExchangeCard.setOnClickListener(exchangeVisible ? this : null);

    TextView tvPaySign = findViewById(R.id.tv_pay_sign);
    boolean payVisible = (actions & FLAG_PAY_SIGN) == FLAG_PAY_SIGN;
    tvPaySign.setVisibility(payVisible ? View.VISIBLE : View.GONE);
    tvPaySign.setOnClickListener(payVisible ? this : null);

    findViewById(R.id.tv_cancel).setOnClickListener(this);
  }

  @Override
  public void show() {
    super.show();
    // Reapplies gravity, full width and the animation style once the window is actually showing.
    adjustWindowWidth();
  }

  private void adjustWindowWidth() {
    Window window = getWindow();
    if (window == null) return;
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.windowAnimations = R.style.UserCardManageDialogStyle;
    params.horizontalMargin = 0f;
    window.setAttributes(params);
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.getDecorView().setBackgroundColor(Color.GREEN);
    window.setBackgroundDrawableResource(R.drawable.user_dialog_card_manage_bg);
  }

  @Override
  public void onClick(View v) {
    // Cancel, or any id not matched below, leaves action at 0. The listener is still called with 0
    // before dismiss, so listeners must treat 0 as no action.
    int action = 0;
    int id = v.getId();
    if (id == R.id.tv_unbind) {
      action = FLAG_UNBIND;
    } else if (id == R.id.tv_exchange_card) {
      action = FLAG_EXCHANGE_CARD;
    } else if (id == R.id.tv_pay_sign) {
      action = FLAG_PAY_SIGN;
    }
    if (listener != null) {
      listener.accept(action);
    }
    dismiss();
  }


}
