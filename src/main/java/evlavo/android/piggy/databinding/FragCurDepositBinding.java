/*
 * Binds R.layout.frag_cur_deposit, whose root is a LinearLayout, to fourteen typed child views.
 * These include a button, a checkbox, a clearable edit text, a custom keyboard view, several
 * layout containers and a set of TextViews. inflate loads the layout and passes the root to bind.
 * bind looks up the children one ID at a time and builds the object only after every lookup has
 * succeeded. The first ID that is missing ends the search and is reported by resource name in a
 * NullPointerException.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.hbpay.widget.PiggyKeyBoard;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragCurDepositBinding implements ViewBinding {
  /**
   * Root view of the layout. bind casts the view it receives to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbReminderLetter;

  /**
   * Typed as the app's ClearableEdittext widget. The view under R.id.cet_amount must be that class
   * or a subclass of it.
   */
  @NonNull
  public final ClearableEdittext cetAmount;

  /**
   * Typed as PiggyKeyBoard from the com.evlavo.hbpay.widget package. The view under
   * R.id.keyboard_view must have that type.
   */
  @NonNull
  public final PiggyKeyBoard keyboardView;

  @NonNull
  public final RelativeLayout layCoupon;

  @NonNull
  public final LinearLayout layCur;

  @NonNull
  public final LinearLayout layIncomeDate;

  @NonNull
  public final LinearLayout layoutCkBottom;

  @NonNull
  public final TextView tvBeyondActions;

  @NonNull
  public final TextView tvConfirmWt;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvFastTips;

  @NonNull
  public final TextView tvIncomeDay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. Only bind calls it, and only after all fourteen views were found non-null, so every
   * public field is set once and never holds null.
   */
  private FragCurDepositBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox cbReminderLetter, @NonNull ClearableEdittext cetAmount,
      @NonNull PiggyKeyBoard keyboardView, @NonNull RelativeLayout layCoupon,
      @NonNull LinearLayout layCur, @NonNull LinearLayout layIncomeDate,
      @NonNull LinearLayout layoutCkBottom, @NonNull TextView tvBeyondActions,
      @NonNull TextView tvConfirmWt, @NonNull TextView tvCoupon, @NonNull TextView tvFastTips,
      @NonNull TextView tvIncomeDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbReminderLetter = cbReminderLetter;
    this.cetAmount = cetAmount;
    this.keyboardView = keyboardView;
    this.layCoupon = layCoupon;
    this.layCur = layCur;
    this.layIncomeDate = layIncomeDate;
    this.layoutCkBottom = layoutCkBottom;
    this.tvBeyondActions = tvBeyondActions;
    this.tvConfirmWt = tvConfirmWt;
    this.tvCoupon = tvCoupon;
    this.tvFastTips = tvFastTips;
    this.tvIncomeDay = tvIncomeDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and attachToParent false. The
   * returned root is not attached to anything and gets no layout parameters from a parent.
   */
  @NonNull
  public static FragCurDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCurDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When a parent is given, it still provides the
    // layout parameters, and the attach happens explicitly below so the root is added only once.
    View root = inflater.inflate(R.layout.frag_cur_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCurDepositBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id before looking it up, so whichever lookup fails leaves id
    // holding the ID that failed. A break then skips the constructor call and goes straight to
    // building the error.
    missingId: {
      id = R.id.btnSure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_reminder_letter;
      CheckBox cbReminderLetter = rootView.findViewById(id);
      if (cbReminderLetter == null) {
        break missingId;
      }

      id = R.id.cet_amount;
      ClearableEdittext cetAmount = rootView.findViewById(id);
      if (cetAmount == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      PiggyKeyBoard keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.lay_coupon;
      RelativeLayout layCoupon = rootView.findViewById(id);
      if (layCoupon == null) {
        break missingId;
      }

      // Several IDs here use camelCase, such as layCur, btnSure and tvBeyondActions, while others
      // use snake_case. The R.id names must match the layout exactly as written.
      id = R.id.layCur;
      LinearLayout layCur = rootView.findViewById(id);
      if (layCur == null) {
        break missingId;
      }

      id = R.id.lay_income_date;
      LinearLayout layIncomeDate = rootView.findViewById(id);
      if (layIncomeDate == null) {
        break missingId;
      }

      id = R.id.layout_ck_bottom;
      LinearLayout layoutCkBottom = rootView.findViewById(id);
      if (layoutCkBottom == null) {
        break missingId;
      }

      id = R.id.tvBeyondActions;
      TextView tvBeyondActions = rootView.findViewById(id);
      if (tvBeyondActions == null) {
        break missingId;
      }

      id = R.id.tvConfirmWt;
      TextView tvConfirmWt = rootView.findViewById(id);
      if (tvConfirmWt == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvFastTips;
      TextView tvFastTips = rootView.findViewById(id);
      if (tvFastTips == null) {
        break missingId;
      }

      id = R.id.tv_income_day;
      TextView tvIncomeDay = rootView.findViewById(id);
      if (tvIncomeDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The arguments are passed in the
      // constructor's parameter order.
      return new FragCurDepositBinding((LinearLayout) rootView, btnSure, cbReminderLetter,
          cetAmount, keyboardView, layCoupon, layCur, layIncomeDate, layoutCkBottom,
          tvBeyondActions, tvConfirmWt, tvCoupon, tvFastTips, tvIncomeDay, tvTitle);
    }
    // Turns the failed numeric ID into its resource name, so the exception names the view that is
    // missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
