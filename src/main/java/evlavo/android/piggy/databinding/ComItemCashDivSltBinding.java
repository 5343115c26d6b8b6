/*
 * Binds the com_item_cash_div_slt layout, a LinearLayout root holding two ImageViews, two nested
 * LinearLayouts and a TextView. bind resolves the five children by id in a fixed order and
 * constructs the binding only after all are found, so no field is ever null. Both inflate
 * overloads end in bind on the freshly inflated root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ComItemCashDivSltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final ImageView piggyIcon;

  /**
   * bankLayout and piggyLayout are nested LinearLayouts found by id, distinct from the private
   * root even though they share its type.
   */
  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final LinearLayout piggyLayout;

  @NonNull
  public final TextView agreementText;

  private ComItemCashDivSltBinding(@NonNull LinearLayout rootView, @NonNull ImageView bankIcon,
      @NonNull ImageView piggyIcon, @NonNull LinearLayout bankLayout,
      @NonNull LinearLayout piggyLayout, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.piggyIcon = piggyIcon;
    this.bankLayout = bankLayout;
    this.piggyLayout = piggyLayout;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComItemCashDivSltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComItemCashDivSltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.com_item_cash_div_slt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComItemCashDivSltBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups go icons first, then layouts, then the text; a missing view stops the search at
      // the first gap, so later ids are not checked.
      id = R.id.iv_slt_bank;
      ImageView bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.iv_slt_piggy;
      ImageView piggyIcon = rootView.findViewById(id);
      if (piggyIcon == null) {
        break missingId;
      }

      id = R.id.lay_slt_bank;
      LinearLayout bankLayout = rootView.findViewById(id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.lay_slt_piggy;
      LinearLayout piggyLayout = rootView.findViewById(id);
      if (piggyLayout == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      // findViewById infers TextView from the assignment, so a view of another type under tv_xieyi
      // fails with ClassCastException here rather than with the missing-view error.
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      return new ComItemCashDivSltBinding((LinearLayout) rootView, bankIcon, piggyIcon, bankLayout,
          piggyLayout, agreementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
