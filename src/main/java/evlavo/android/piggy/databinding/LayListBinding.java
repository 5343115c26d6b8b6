/*
 * Wraps the lay_list layout, a FrameLayout root holding an empty-state TextView, a ListView and a
 * WaterPullToRefreshLayout. The one-argument inflate passes no parent; the three-argument inflate
 * adds the root to a parent itself when asked. Both end in bind, which must find every child
 * before an instance exists, so a binding never holds a null view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;

import evlavo.android.piggy.R;

public final class LayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView list;

  @NonNull
  public final WaterPullToRefreshLayout refreshContainer;

  private LayListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
      @NonNull ListView list, @NonNull WaterPullToRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.list = list;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which bind needs, while a non-null
    // parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.lay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayListBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // The id variable holds the last ID tried, so breaking out of this labeled block leaves
    // exactly the missing ID for the message after it.
    missingId: {
      id = R.id.emptytext;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      WaterPullToRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      return new LayListBinding((FrameLayout) rootView, emptyText, list, refreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
