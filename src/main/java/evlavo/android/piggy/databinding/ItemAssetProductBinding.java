/*
 * Holds typed references to the views of the item_asset_product layout: a FrameLayout root, five
 * TextViews and two plain Views. inflate builds the tree and passes the root to bind. bind takes
 * the root itself as the frame field, then looks up the remaining seven children by ID in a fixed
 * order. It returns a filled instance when all are present, or throws naming the first missing ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemAssetProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found by ID, so it is never reported
   * as missing.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView tvItemCurrentIncome;

  @NonNull
  public final TextView tvItemIncome;

  /**
   * Bound to R.id.tv_item_riskorIncome; the field name capitalises the part after the underscore.
   */
  @NonNull
  public final TextView tvItemRiskorIncome;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemTotalamt;

  /**
   * viewGriddiver and viewListdiver are typed as plain View, so any view class under those IDs is
   * accepted.
   */
  @NonNull
  public final View viewGriddiver;

  @NonNull
  public final View viewListdiver;

  private ItemAssetProductBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView tvItemCurrentIncome, @NonNull TextView tvItemIncome,
      @NonNull TextView tvItemRiskorIncome, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemTotalamt, @NonNull View viewGriddiver, @NonNull View viewListdiver) {
    this.rootView = rootView;
    this.frame = frame;
    this.tvItemCurrentIncome = tvItemCurrentIncome;
    this.tvItemIncome = tvItemIncome;
    this.tvItemRiskorIncome = tvItemRiskorIncome;
    this.tvItemTitle = tvItemTitle;
    this.tvItemTotalamt = tvItemTotalamt;
    this.viewGriddiver = viewGriddiver;
    this.viewListdiver = viewListdiver;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, attachToRoot is still false; the parent only supplies layout params, and
    // attaching happens below on request.
    View root = inflater.inflate(R.layout.item_asset_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Assigned before any lookup and never null-checked. If the root is not a FrameLayout, this
      // cast throws ClassCastException before any ID is checked.
      FrameLayout frame = (FrameLayout) rootView;

      // From here each null lookup breaks to the throw below. Of two missing IDs, such as
      // tv_item_income and view_listdiver, the earlier one in this order, tv_item_income, is
      // reported.
      id = R.id.tv_item_current_income;
      TextView tvItemCurrentIncome = rootView.findViewById(id);
      if (tvItemCurrentIncome == null) {
        break missingId;
      }

      id = R.id.tv_item_income;
      TextView tvItemIncome = rootView.findViewById(id);
      if (tvItemIncome == null) {
        break missingId;
      }

      id = R.id.tv_item_riskorIncome;
      TextView tvItemRiskorIncome = rootView.findViewById(id);
      if (tvItemRiskorIncome == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_totalamt;
      TextView tvItemTotalamt = rootView.findViewById(id);
      if (tvItemTotalamt == null) {
        break missingId;
      }

      id = R.id.view_griddiver;
      View viewGriddiver = rootView.findViewById(id);
      if (viewGriddiver == null) {
        break missingId;
      }

      id = R.id.view_listdiver;
      View viewListdiver = rootView.findViewById(id);
      if (viewListdiver == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as frame, so getRoot() and frame
      // return the same view.
      return new ItemAssetProductBinding((FrameLayout) rootView, frame, tvItemCurrentIncome,
          tvItemIncome, tvItemRiskorIncome, tvItemTitle, tvItemTotalamt, viewGriddiver,
          viewListdiver);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
