/*
 * Binds the item_day_slt layout, a RelativeLayout holding the iv_choose image and the tvDaySlt
 * text, so callers reach both through fields. inflate always goes through bind, which looks up
 * iv_choose first, then tvDaySlt, and throws naming whichever is absent first.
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

public final class ItemDaySltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvDaySlt;

  private ItemDaySltBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull TextView tvDaySlt) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvDaySlt = tvDaySlt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaySltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaySltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below is what attaches, and it
    // needs a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_slt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaySltBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tvDaySlt;
      TextView tvDaySlt = rootView.findViewById(id);
      if (tvDaySlt == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast requires item_day_slt to have a RelativeLayout at
      // its top or it throws ClassCastException.
      return new ItemDaySltBinding((RelativeLayout) rootView, ivChoose, tvDaySlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
