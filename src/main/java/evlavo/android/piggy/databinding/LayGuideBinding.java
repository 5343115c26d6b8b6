/*
 * Inflates or wraps the lay_guide layout and binds its FrameLayout root, once as rootView and once
 * as the layout field, along with the guide_up image. Inflating always goes through bind. Bind
 * casts the root first, then looks up guide_up and throws with that ID's resource name if it is
 * absent. So a wrong root type and a missing image fail with different exceptions.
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

public final class LayGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView guideUpImage;

  private LayGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ImageView guideUpImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.guideUpImage = guideUpImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and added to parent below only when attachToParent is true,
    // in which case parent must be non-null.
    View root = inflater.inflate(R.layout.lay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayGuideBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if guide_up is also missing.
      FrameLayout layout = (FrameLayout) rootView;

      // guide_up may sit anywhere under the root, since findViewById searches all descendants.
      ImageView guideUpImage = rootView.findViewById(R.id.guide_up);
      if (guideUpImage == null) {
        id = R.id.guide_up;
        break missingId;
      }
      return new LayGuideBinding((FrameLayout) rootView, layout, guideUpImage);
    }
    // The message names the missing view by its full resource name, one ending in id/guide_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
