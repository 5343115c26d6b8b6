/*
 * Binds the frag_discover_recycle layout, whose root is a FrameLayout, to typed fields for its
 * progress bar, RecyclerView and WaterPullToRefreshLayout. inflate builds the tree and optionally
 * attaches it, then bind looks up each child and either returns a binding or throws, naming the
 * first absent id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;

import evlavo.android.piggy.R;

public final class FragDiscoverRecycleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final RecyclerView rcMain;

  @NonNull
  public final WaterPullToRefreshLayout refreshContainer;

  /**
   * Private; its only caller is bind, which passes the root and the three views in field order.
   */
  private FragDiscoverRecycleBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbRate,
      @NonNull RecyclerView rcMain, @NonNull WaterPullToRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.pbRate = pbRate;
    this.rcMain = rcMain;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscoverRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's LayoutParams; adding is left to the check below,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_discover_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoverRecycleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order pb_rate, rcMain, refresh_container, and the first one missing is the
      // one named in the error.
      id = R.id.pb_rate;
      ProgressBar pbRate = rootView.findViewById(id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.rcMain;
      RecyclerView rcMain = rootView.findViewById(id);
      if (rcMain == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      WaterPullToRefreshLayout refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a FrameLayout; otherwise ClassCastException
      // is thrown after all three lookups have passed.
      return new FragDiscoverRecycleBinding((FrameLayout) rootView, pbRate, rcMain,
          refreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
