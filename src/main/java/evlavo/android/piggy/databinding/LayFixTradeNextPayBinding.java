/*
 * Inflates or wraps the lay_fix_trade_next_pay layout and exposes its LinearLayout root, a plan
 * layout and two text views for the next payment's actions and date. The inflate overloads inflate
 * detached, optionally attach, and pass the root to bind. Bind first takes the root itself as the
 * layout field, then looks up lay_plan, tvNextPayActions and tvNextPayDate in turn, throwing with
 * the resource name of the first view it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayFixTradeNextPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final TextView actionsText;

  @NonNull
  public final TextView dateText;

  private LayFixTradeNextPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout planLayout, @NonNull TextView actionsText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.layout = layout;
    this.planLayout = planLayout;
    this.actionsText = actionsText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFixTradeNextPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFixTradeNextPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching; when attachToParent is true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.lay_fix_trade_next_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFixTradeNextPayBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout layout = (LinearLayout) rootView;

      // findViewById searches the whole subtree under the root, so lay_plan need not be a direct
      // child.
      LinearLayout planLayout = rootView.findViewById(R.id.lay_plan);
      if (planLayout == null) {
        id = R.id.lay_plan;
        break missingId;
      }
      // If both tvNextPayActions and tvNextPayDate are absent, the first failed lookup sets id and
      // ends the block, so only tvNextPayActions is named.
      TextView actionsText = rootView.findViewById(R.id.tvNextPayActions);
      if (actionsText == null) {
        id = R.id.tvNextPayActions;
        break missingId;
      }
      TextView dateText = rootView.findViewById(R.id.tvNextPayDate);
      if (dateText == null) {
        id = R.id.tvNextPayDate;
        break missingId;
      }
      // layout and rootView end up as the same object; both are kept because each is exposed
      // separately.
      return new LayFixTradeNextPayBinding((LinearLayout) rootView, layout, planLayout,
          actionsText, dateText);
    }
    // Reached only through a break, which always sets id first, so id is assigned when used here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
