/*
 * Inflates or wraps the lay_home_cashmanager layout and binds its LinearLayout root, a button and
 * three text views: cash title, income date and seven-year rate. The inflate overloads inflate
 * detached, optionally add the root to parent, and call bind. Bind looks up the button, casts the
 * root to the layout field, then finds the three text views in turn; the first missing ID ends the
 * block and is reported by resource name. The root is therefore held twice, as rootView and as
 * layout.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayHomeCashmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cashBuyLookButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView cashTitleText;

  @NonNull
  public final TextView incomeDateText;

  @NonNull
  public final TextView sevenYearRateText;

  private LayHomeCashmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button cashBuyLookButton, @NonNull LinearLayout layout,
      @NonNull TextView cashTitleText, @NonNull TextView incomeDateText,
      @NonNull TextView sevenYearRateText) {
    this.rootView = rootView;
    this.cashBuyLookButton = cashBuyLookButton;
    this.layout = layout;
    this.cashTitleText = cashTitleText;
    this.incomeDateText = incomeDateText;
    this.sevenYearRateText = sevenYearRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHomeCashmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHomeCashmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters at this point; attaching is a separate
    // step so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.lay_home_cashmanager, parent, false);
    if (attachToParent) {
      // Callers that set attachToParent must also supply a parent, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHomeCashmanagerBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // The button is looked up before the root is cast, so a missing btn_cash_buy_look is
      // reported even when the root is not a LinearLayout.
      Button cashBuyLookButton = rootView.findViewById(R.id.btn_cash_buy_look);
      if (cashBuyLookButton == null) {
        id = R.id.btn_cash_buy_look;
        break missingId;
      }
      // Casting here means a wrong root type throws ClassCastException before any text view lookup
      // runs.
      LinearLayout layout = (LinearLayout) rootView;

      TextView cashTitleText = rootView.findViewById(R.id.tv_cash_title);
      if (cashTitleText == null) {
        id = R.id.tv_cash_title;
        break missingId;
      }
      // With tv_cash_title present but tv_incomeDate_seven_cash and tv_sevenYearRate_cash both
      // absent, only tv_incomeDate_seven_cash is named, because the first failure leaves the
      // block.
      TextView incomeDateText = rootView.findViewById(R.id.tv_incomeDate_seven_cash);
      if (incomeDateText == null) {
        id = R.id.tv_incomeDate_seven_cash;
        break missingId;
      }
      TextView sevenYearRateText = rootView.findViewById(R.id.tv_sevenYearRate_cash);
      if (sevenYearRateText == null) {
        id = R.id.tv_sevenYearRate_cash;
        break missingId;
      }
      // layout and rootView refer to the same view; both are passed because each backs a separate
      // field.
      return new LayHomeCashmanagerBinding((LinearLayout) rootView, cashBuyLookButton, layout,
          cashTitleText, incomeDateText, sevenYearRateText);
    }
    // id is always set before a break, so it is assigned whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
