/*
 * Binds the lay_demand_item_header layout, holding its LinearLayout root, one ImageView and six
 * TextViews. The inflate overloads inflate the layout and pass it to bind. bind looks up all seven
 * children once, in the order of the constructor parameters, and throws a NullPointerException
 * naming the first id it cannot find. Callers then read the public final fields instead of
 * searching the tree again.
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

public final class LayDemandItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Found under the id amt_frozen, whose name does not match the field's.
   */
  @NonNull
  public final TextView frozenAmount;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView lock;

  @NonNull
  public final TextView tailNumText;

  /**
   * The parameter order must match the argument order in bind. amount, frozenAmount, bankName,
   * income, lock and tailNumText are all TextViews, so a swap would still compile.
   */
  private LayDemandItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView frozenAmount, @NonNull ImageView bankLogo, @NonNull TextView bankName,
      @NonNull TextView income, @NonNull TextView lock, @NonNull TextView tailNumText) {
    this.rootView = rootView;
    this.amount = amount;
    this.frozenAmount = frozenAmount;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.income = income;
    this.lock = lock;
    this.tailNumText = tailNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDemandItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDemandItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lay_demand_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDemandItemHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // If amt_frozen is absent, amount has already been found, and id is R.id.amt_frozen at the
      // break. The lookups for bank_logo through tail_num_text are then skipped.
      id = R.id.amt_frozen;
      TextView frozenAmount = rootView.findViewById(id);
      if (frozenAmount == null) {
        break missingId;
      }

      id = R.id.bank_logo;
      ImageView bankLogo = rootView.findViewById(id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.lock;
      TextView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.tail_num_text;
      TextView tailNumText = rootView.findViewById(id);
      if (tailNumText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found, so a missing
      // child is reported before a wrong root type.
      return new LayDemandItemHeaderBinding((LinearLayout) rootView, amount, frozenAmount, bankLogo,
          bankName, income, lock, tailNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
