/*
 * Binds the holder_home_recommend layout: a ConstraintLayout root with a RecyclerView and two
 * TextViews, each found by id and held in a public final field. Both inflate overloads pass the
 * new root to bind. bind returns a binding only when all three children are found, and otherwise
 * throws naming the first missing id.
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

public final class HolderHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rclProductRecommend;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private HolderHomeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rclProductRecommend, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rclProductRecommend = rclProductRecommend;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return HolderHomeRecommendBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving attachment to the next line keeps the returned view as the layout's root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HolderHomeRecommendBinding.bind(root);
  }

  @NonNull
  public static HolderHomeRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups go RecyclerView, then subtitle, then title; a missing tv_sub_title stops the block
    // before tv_title is tried.
    missingId: {
      id = R.id.rcl_product_recommend;
      RecyclerView rclProductRecommend = rootView.findViewById(id);
      if (rclProductRecommend == null) {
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

      // The RecyclerView is handed over as found; no adapter or layout manager is set here.
      return new HolderHomeRecommendBinding((ConstraintLayout) rootView, rclProductRecommend,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
