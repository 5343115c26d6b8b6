/*
 * Holds typed references to the views of the holder_home_save layout: a ConstraintLayout root, one
 * RecyclerView and seven TextViews. inflate builds the tree from the layout and passes the root to
 * bind. bind checks each child by ID in a fixed order and either returns an instance holding them
 * all or throws with the name of the first missing ID. Fields are final and set only by the
 * private constructor, so inflate and bind are the only ways to get an instance.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HolderHomeSaveBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot; it is the same object given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so if it is absent the error names rcl_my_plan even when other IDs are also
   * missing.
   */
  @NonNull
  public final RecyclerView rclMyPlan;

  @NonNull
  public final TextView tvCountInvest;

  @NonNull
  public final TextView tvRateReturn;

  @NonNull
  public final TextView tvRateReturnDate;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private HolderHomeSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rclMyPlan, @NonNull TextView tvCountInvest,
      @NonNull TextView tvRateReturn, @NonNull TextView tvRateReturnDate,
      @NonNull TextView tvResource, @NonNull TextView tvSave, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rclMyPlan = rclMyPlan;
    this.tvCountInvest = tvCountInvest;
    this.tvRateReturn = tvRateReturn;
    this.tvRateReturnDate = tvRateReturnDate;
    this.tvResource = tvResource;
    this.tvSave = tvSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching happens separately below, and only when requested.
    View root = inflater.inflate(R.layout.holder_home_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeSaveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw that follows the block. With eight
    // children checked in order, a layout lacking both tv_save and tv_title reports tv_save,
    // because it is checked earlier.
    missingId: {
      id = R.id.rcl_my_plan;
      RecyclerView rclMyPlan = rootView.findViewById(id);
      if (rclMyPlan == null) {
        break missingId;
      }

      id = R.id.tv_count_invest;
      TextView tvCountInvest = rootView.findViewById(id);
      if (tvCountInvest == null) {
        break missingId;
      }

      id = R.id.tv_rate_return;
      TextView tvRateReturn = rootView.findViewById(id);
      if (tvRateReturn == null) {
        break missingId;
      }

      id = R.id.tv_rate_return_date;
      TextView tvRateReturnDate = rootView.findViewById(id);
      if (tvRateReturnDate == null) {
        break missingId;
      }

      id = R.id.tv_resource;
      TextView tvResource = rootView.findViewById(id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind is given a view
      // of another type.
      return new HolderHomeSaveBinding((ConstraintLayout) rootView, rclMyPlan, tvCountInvest,
          tvRateReturn, tvRateReturnDate, tvResource, tvSave, tvSubTitle, tvTitle);
    }
    // The thrown NullPointerException carries the resource name of the first ID that findViewById
    // could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
