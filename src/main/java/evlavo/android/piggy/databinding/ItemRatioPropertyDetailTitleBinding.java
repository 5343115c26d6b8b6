/*
 * Binds the item_ratio_property_detail_title layout, a RelativeLayout root with one TextView found
 * by id tv_title. inflate builds the root and passes it to bind, which throws a
 * NullPointerException naming tv_title if that child is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemRatioPropertyDetailTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  private ItemRatioPropertyDetailTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatioPropertyDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioPropertyDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is always this layout's root; attaching,
    // if requested, is done afterwards.
    View root = inflater.inflate(R.layout.item_ratio_property_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioPropertyDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_title is also used in the item_msg_info layout; findViewById searches only the given
      // root and its descendants, so the two layouts do not interfere.
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemRatioPropertyDetailTitleBinding((RelativeLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
