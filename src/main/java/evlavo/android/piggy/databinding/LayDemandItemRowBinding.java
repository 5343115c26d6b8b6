/*
 * Wraps the lay_demand_item_row layout, whose root is itself an ExpandableLayoutItem. bind does no
 * child lookup: it casts the root once and stores the same object as both rootView and item, so
 * getRoot and item always return one view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.lib.expandableview.ExpandableLayoutItem;

import evlavo.android.piggy.R;

public final class LayDemandItemRowBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayoutItem rootView;

  @NonNull
  public final ExpandableLayoutItem item;

  private LayDemandItemRowBinding(@NonNull ExpandableLayoutItem rootView,
      @NonNull ExpandableLayoutItem item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ExpandableLayoutItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDemandItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDemandItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_demand_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDemandItemRowBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because the cast below lets a null through, which would
    // leave null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ExpandableLayoutItem.
    ExpandableLayoutItem item = (ExpandableLayoutItem) rootView;

    return new LayDemandItemRowBinding(item, item);
  }
}
