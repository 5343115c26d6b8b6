/*
 * Wraps the item_account_recyclerview_single layout, whose root is itself the RecyclerView. bind
 * performs no child lookups; it checks for null, casts the root and stores it twice, as the root
 * and as list.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemAccountRecyclerviewSingleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView, because the layout's only view is its root.
   */
  @NonNull
  public final RecyclerView list;

  private ItemAccountRecyclerviewSingleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRecyclerviewSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRecyclerviewSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_recyclerview_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRecyclerviewSingleBinding bind(@NonNull View rootView) {
    // Needed because no findViewById call runs here to fail first, and casting null succeeds
    // silently, so without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new ItemAccountRecyclerviewSingleBinding((RecyclerView) rootView, list);
  }
}
