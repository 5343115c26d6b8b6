/*
 * Binds item_money_swith_view, a LinearLayout root holding a from-icon, a to-icon and two detail
 * TextViews. bind resolves ivIconFrom, ivIconTo, tvPlanDetail1 and tvPlanDetail2 in that order and
 * returns a binding only if all four exist. Otherwise the first absent id is turned into its
 * resource name for a NullPointerException. A binding can come from a fresh inflation or from a
 * view that already exists.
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

public final class ItemMoneySwithViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconFrom;

  @NonNull
  public final ImageView iconTo;

  @NonNull
  public final TextView planDetail1;

  @NonNull
  public final TextView planDetail2;

  private ItemMoneySwithViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconFrom,
      @NonNull ImageView iconTo, @NonNull TextView planDetail1, @NonNull TextView planDetail2) {
    this.rootView = rootView;
    this.iconFrom = iconFrom;
    this.iconTo = iconTo;
    this.planDetail1 = planDetail1;
    this.planDetail2 = planDetail2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneySwithViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneySwithViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_money_swith_view, parent, false);
    // attachToParent is handled by a separate addView after inflating. When it is true, parent
    // must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneySwithViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIconFrom;
      ImageView iconFrom = rootView.findViewById(id);
      if (iconFrom == null) {
        break missingId;
      }

      id = R.id.ivIconTo;
      ImageView iconTo = rootView.findViewById(id);
      if (iconTo == null) {
        break missingId;
      }

      id = R.id.tvPlanDetail1;
      TextView planDetail1 = rootView.findViewById(id);
      if (planDetail1 == null) {
        break missingId;
      }

      // For example, with every view present except tvPlanDetail2, the three earlier locals are
      // found but discarded. id is then R.id.tvPlanDetail2, and the message names that entry.
      id = R.id.tvPlanDetail2;
      TextView planDetail2 = rootView.findViewById(id);
      if (planDetail2 == null) {
        break missingId;
      }

      return new ItemMoneySwithViewBinding((LinearLayout) rootView, iconFrom, iconTo, planDetail1,
          planDetail2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
