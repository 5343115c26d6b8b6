/*
 * Binds the promotion_lay layout, whose RelativeLayout root holds an image and a progress bar, to
 * typed fields. inflate produces the view tree and hands it to bind. bind looks up ivPromotion,
 * then pbPromotion, and builds the binding only when both exist. The root is exposed twice,
 * through getRoot and as rootLayout, so both refer to the same RelativeLayout.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class PromotionLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPromotion;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a lookup, so it
   * can never be missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar pbPromotion;

  private PromotionLayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPromotion,
      @NonNull RelativeLayout rootLayout, @NonNull ProgressBar pbPromotion) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
    this.rootLayout = rootLayout;
    this.pbPromotion = pbPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.ivPromotion;
      ImageView ivPromotion = rootView.findViewById(id);
      if (ivPromotion == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.pbPromotion;
      ProgressBar pbPromotion = rootView.findViewById(id);
      if (pbPromotion == null) {
        break missingId;
      }

      return new PromotionLayBinding((RelativeLayout) rootView, ivPromotion, rootLayout,
          pbPromotion);
    }
    // Resource name in package:type/entry form, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
