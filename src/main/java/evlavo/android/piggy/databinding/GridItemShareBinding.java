/*
 * Wraps the grid_item_share layout by finding its image and title children once and keeping them,
 * with the LinearLayout root, in final fields. Both inflate overloads end in bind, so every
 * instance has passed the same lookup and no field is null.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class GridItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareItemImg;

  @NonNull
  public final TextView tvShareItemTitle;

  private GridItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareItemImg,
      @NonNull TextView tvShareItemTitle) {
    this.rootView = rootView;
    this.ivShareItemImg = ivShareItemImg;
    this.tvShareItemTitle = tvShareItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return GridItemShareBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's own root rather than parent;
    // parent still supplies layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.grid_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GridItemShareBinding.bind(root);
  }

  @NonNull
  public static GridItemShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so the lines after it run
    // only when a required child is absent.
    missingId: {
      id = R.id.iv_share_item_img;
      ImageView ivShareItemImg = rootView.findViewById(id);
      if (ivShareItemImg == null) {
        break missingId;
      }

      id = R.id.tv_share_item_title;
      TextView tvShareItemTitle = rootView.findViewById(id);
      if (tvShareItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root throws
      // ClassCastException here.
      return new GridItemShareBinding((LinearLayout) rootView, ivShareItemImg, tvShareItemTitle);
    }
    // id still holds the lookup that failed, so the message names that view, for example
    // iv_share_item_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
