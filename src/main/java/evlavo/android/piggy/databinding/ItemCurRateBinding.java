/*
 * Holds the two text views of the item_cur_rate layout, demand_rate_txt and rate_date_txt, found
 * once by bind under a LinearLayout root so callers set their text through fields rather than
 * repeated lookups. inflate ends in bind, which throws naming the first missing id.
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

public final class ItemCurRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView demandRateTxt;

  @NonNull
  public final TextView rateDateTxt;

  private ItemCurRateBinding(@NonNull LinearLayout rootView, @NonNull TextView demandRateTxt,
      @NonNull TextView rateDateTxt) {
    this.rootView = rootView;
    this.demandRateTxt = demandRateTxt;
    this.rateDateTxt = rateDateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the item's root; the view is added
    // to parent here only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cur_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.demand_rate_txt;
      TextView demandRateTxt = rootView.findViewById(id);
      if (demandRateTxt == null) {
        break missingId;
      }

      // Reached only once demand_rate_txt was found; if this lookup fails, id is left at
      // rate_date_txt for the error message.
      id = R.id.rate_date_txt;
      TextView rateDateTxt = rootView.findViewById(id);
      if (rateDateTxt == null) {
        break missingId;
      }

      return new ItemCurRateBinding((LinearLayout) rootView, demandRateTxt, rateDateTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
