/*
 * Binds the dialog_pick_annual_earning layout, a ConstraintLayout root with a close ImageView, a
 * ProgressBar, a RelativeLayout, a TextView, and a WheelView from the app's widget package. The
 * root serves as both rootView and clRoot, so bind looks up only the other five ids. bind throws a
 * NullPointerException named after the first absent one.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.wheel.WheelView;

import evlavo.android.piggy.R;

public final class DialogPickAnnualEarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pb;

  /**
   * Filled from the id rl_1, so the field name does not match the layout id.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelPicker;

  private DialogPickAnnualEarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rl, @NonNull TextView tvSure, @NonNull WheelView wheelPicker) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.pb = pb;
    this.rl = rl;
    this.tvSure = tvSure;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickAnnualEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickAnnualEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root, which bind needs;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pick_annual_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickAnnualEarningBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that isn't a ConstraintLayout throws ClassCastException
    // before any missing-view check; clRoot and rootView are the same object.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl = (RelativeLayout) rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      // Cast to the imported WheelView class; a view of another class with this id throws
      // ClassCastException.
      WheelView wheelPicker = (WheelView) rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new DialogPickAnnualEarningBinding((ConstraintLayout) rootView, clRoot, ivClose, pb,
          rl, tvSure, wheelPicker);
    }
    // Example: if pb is absent, id equals R.id.pb, and rl_1, tv_sure and wheel_picker are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
