/*
 * Binds the item_bank_card layout, whose root is a ConstraintLayout, to an icon and two
 * AppCompatTextView fields. Inflating through either overload ends in bind, and bind also works on
 * a view inflated elsewhere. It looks up the three children in a fixed order and throws on the
 * first one missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final AppCompatTextView bankName;

  @NonNull
  public final AppCompatTextView limitText;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private ItemBankCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bankIcon,
      @NonNull AppCompatTextView bankName, @NonNull AppCompatTextView limitText) {
    this.rootLayout = rootLayout;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.limitText = limitText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; adding to parent is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // For example, if iv_bank_icon and tv_bank_name are found but tv_limit is not, id holds
    // R.id.tv_limit at the break and the exception names that id. Because findViewById is generic,
    // a found view of the wrong type throws ClassCastException at the assignment instead of
    // reaching this path.
    missingId: {
      id = R.id.iv_bank_icon;
      ImageView bankIcon = rootView.findViewById(R.id.iv_bank_icon);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      AppCompatTextView bankName = rootView.findViewById(R.id.tv_bank_name);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView limitText = rootView.findViewById(R.id.tv_limit);
      if (limitText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemBankCardBinding((ConstraintLayout) rootView, bankIcon, bankName, limitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
