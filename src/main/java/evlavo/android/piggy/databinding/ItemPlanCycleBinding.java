/*
 * Binds the item_plan_cycle layout, a RelativeLayout root with a choice ImageView and a
 * cycle-detail TextView. inflate builds the root and passes it to bind, which resolves iv_choose
 * and then tvCycleDetail and builds the holder only if both are present.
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

public final class ItemPlanCycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final TextView cycleDetailText;

  private ItemPlanCycleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chooseIcon,
      @NonNull TextView cycleDetailText) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.cycleDetailText = cycleDetailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanCycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_choose is also used by the piggy-choice item layout; findViewById searches only this
      // root and its descendants, so the two layouts do not interfere.
      id = R.id.iv_choose;
      ImageView chooseIcon = rootView.findViewById(id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.tvCycleDetail;
      TextView cycleDetailText = rootView.findViewById(id);
      if (cycleDetailText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root or it throws ClassCastException.
      return new ItemPlanCycleBinding((RelativeLayout) rootView, chooseIcon, cycleDetailText);
    }
    // If tvCycleDetail is absent, the message names tvCycleDetail, because id was updated before
    // that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
