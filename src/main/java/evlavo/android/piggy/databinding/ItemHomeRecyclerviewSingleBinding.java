/*
 * Binds item_home_recyclerview_single, whose only view is a RecyclerView root, so bind does no id
 * lookups and only checks the root for null and casts it.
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

public final class ItemHomeRecyclerviewSingleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same RecyclerView as rootView, since both fields are set from the one cast root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeRecyclerviewSingleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecyclerviewSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecyclerviewSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_recyclerview_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecyclerviewSingleBinding bind(@NonNull View rootView) {
    // The null check is explicit because no findViewById call exists here to fail first. Casting
    // null succeeds in Java, so without this check a null root would pass through the casts and
    // yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemHomeRecyclerviewSingleBinding((RecyclerView) rootView, recyclerView);
  }
}
