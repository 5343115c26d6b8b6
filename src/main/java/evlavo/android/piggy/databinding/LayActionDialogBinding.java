/*
 * Binds the lay_action_dialog layout, pairing its FrameLayout root with the ImageView stored in
 * phoneIcon. Inflation and binding are separate, so a caller can bind a view it inflated
 * elsewhere. Either way, bind performs the single lookup of ivPhone and throws with that id's
 * resource name when the view is missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayActionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView phoneIcon;

  private LayActionDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView phoneIcon) {
    this.rootView = rootView;
    this.phoneIcon = phoneIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching with addView afterwards keeps it from
    // being added twice, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayActionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPhone;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      // A ClassCastException here means the layout's root is not a FrameLayout.
      return new LayActionDialogBinding((FrameLayout) rootView, phoneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
