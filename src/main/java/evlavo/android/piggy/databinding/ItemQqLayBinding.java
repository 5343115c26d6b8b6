/*
 * Binds the item_qq_lay layout, a RelativeLayout root with an ImageView and two TextViews, with
 * the root also exposed as contentLayout. inflate creates the root and passes it to bind. bind
 * resolves iv_ui_con, tvQQgroup and tv_qq_num in order and throws naming the first one not found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemQqLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView uiIcon;

  /**
   * Refers to the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView qqGroupText;

  @NonNull
  public final TextView qqNumText;

  private ItemQqLayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView uiIcon,
      @NonNull RelativeLayout contentLayout, @NonNull TextView qqGroupText,
      @NonNull TextView qqNumText) {
    this.rootView = rootView;
    this.uiIcon = uiIcon;
    this.contentLayout = contentLayout;
    this.qqGroupText = qqGroupText;
    this.qqNumText = qqNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qq_lay, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ui_con;
      ImageView uiIcon = rootView.findViewById(id);
      if (uiIcon == null) {
        break missingId;
      }

      // This step performs no lookup, so it cannot reach the error path; id keeps iv_ui_con until
      // tvQQgroup is assigned. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tvQQgroup;
      TextView qqGroupText = rootView.findViewById(id);
      if (qqGroupText == null) {
        break missingId;
      }

      id = R.id.tv_qq_num;
      TextView qqNumText = rootView.findViewById(id);
      if (qqNumText == null) {
        break missingId;
      }

      // rootView and contentLayout both receive the same RelativeLayout instance.
      return new ItemQqLayBinding((RelativeLayout) rootView, uiIcon, contentLayout, qqGroupText,
          qqNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
