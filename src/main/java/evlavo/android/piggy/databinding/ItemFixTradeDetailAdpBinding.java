/*
 * Binds the item_fix_trade_detail_adp layout, whose root is a RelativeLayout holding a plan status
 * ImageView and date, money and status TextViews. inflate produces the tree and defers to bind,
 * which resolves the four children in order and throws a NullPointerException naming the first
 * absent id; otherwise it wraps them in a holder with final fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemFixTradeDetailAdpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView planStatusImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView statusText;

  private ItemFixTradeDetailAdpBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView planStatusImage, @NonNull TextView dateText, @NonNull TextView moneyText,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.planStatusImage = planStatusImage;
    this.dateText = dateText;
    this.moneyText = moneyText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemFixTradeDetailAdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixTradeDetailAdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since it receives the view through
    // addView.
    View root = inflater.inflate(R.layout.item_fix_trade_detail_adp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixTradeDetailAdpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivPlanStatus, tvDate, tvMoney, tvStatus; with tvMoney missing, the first two
    // succeed, id is left at tvMoney, and the break skips the constructor.
    missingId: {
      id = R.id.ivPlanStatus;
      ImageView planStatusImage = rootView.findViewById(id);
      if (planStatusImage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new ItemFixTradeDetailAdpBinding((RelativeLayout) rootView, planStatusImage, dateText,
          moneyText, statusText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
