/*
 * Holds typed references to the views of the frag_home layout so callers need no repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind, which looks up six child
 * views by id and wraps them, with the root, in one immutable instance. The root FrameLayout is
 * stored twice: once as the private root and once as the public rootFrame field. If any required
 * id is missing from the layout, bind throws instead of returning a partly filled binding.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.PullExtendLayoutForRecyclerView;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.pulltorefresh.wxpullextend.ExtendListHeaderNew;

import evlavo.android.piggy.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendListHeaderNew extendListHeader;

  @NonNull
  public final PullExtendLayoutForRecyclerView extendParent;

  /**
   * Not looked up by id. bind casts the root itself, so this field and getRoot refer to one view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WaterPullToRefreshLayout refreshContainer;

  /**
   * Only bind calls this, after every view has been found, so no field ends up null.
   */
  private FragHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendListHeaderNew extendListHeader,
      @NonNull PullExtendLayoutForRecyclerView extendParent, @NonNull FrameLayout rootFrame,
      @NonNull GifImageView loadingGif, @NonNull FrameLayout progressLayout,
      @NonNull RecyclerView recyclerView, @NonNull WaterPullToRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.extendListHeader = extendListHeader;
    this.extendParent = extendParent;
    this.rootFrame = rootFrame;
    this.loadingGif = loadingGif;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add getRoot to the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so the parent still
    // supplies layout params but the view is added by hand below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found,
    // so the throw below names the first missing view in lookup order.
    missingId: {
      id = R.id.extend_headernew;
      ExtendListHeaderNew extendListHeader = rootView.findViewById(id);
      if (extendListHeader == null) {
        break missingId;
      }

      id = R.id.extend_parent;
      PullExtendLayoutForRecyclerView extendParent = rootView.findViewById(id);
      if (extendParent == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not a FrameLayout fails here with
      // ClassCastException, before the later lookups run.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.gif_net_loading;
      GifImageView loadingGif = rootView.findViewById(id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.lay_progress;
      FrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      WaterPullToRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      return new FragHomeBinding((FrameLayout) rootView, extendListHeader, extendParent, rootFrame,
          loadingGif, progressLayout, recyclerView, refreshContainer);
    }
    // Example: if lay_progress is absent while the three earlier ids resolve, id equals
    // R.id.lay_progress and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
