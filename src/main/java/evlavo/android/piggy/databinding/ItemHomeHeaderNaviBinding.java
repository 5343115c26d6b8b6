/*
 * Binds the item_home_header_navi layout, a LinearLayout root with an icon ImageView and a name
 * TextView. bind resolves iv_navi_img, takes the root itself as the container, and then resolves
 * tv_navi_name. It throws naming the first id not found.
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

public final class ItemHomeHeaderNaviBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView naviIcon;

  /**
   * Same object as rootView: bind assigns the cast root here, so getRoot and container return the
   * identical LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView naviName;

  private ItemHomeHeaderNaviBinding(@NonNull LinearLayout rootView, @NonNull ImageView naviIcon,
      @NonNull LinearLayout container, @NonNull TextView naviName) {
    this.rootView = rootView;
    this.naviIcon = naviIcon;
    this.container = container;
    this.naviName = naviName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_header_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderNaviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_navi_img;
      ImageView naviIcon = rootView.findViewById(id);
      if (naviIcon == null) {
        break missingId;
      }

      // No lookup is made for the container. The cast sits between the two lookups, so a missing
      // iv_navi_img is reported first. A non-LinearLayout root throws ClassCastException only
      // after iv_navi_img has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_navi_name;
      TextView naviName = rootView.findViewById(id);
      if (naviName == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts apply to the same object.
      return new ItemHomeHeaderNaviBinding((LinearLayout) rootView, naviIcon, container, naviName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
