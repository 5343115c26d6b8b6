/*
 * Inflates or wraps the lay_home_eye_pop layout and binds its FrameLayout root, stored both as
 * rootView and as the layout field, together with the ll_pop_eye linear layout inside it. The
 * inflate overloads inflate without attaching, optionally add the root to parent, then call bind.
 * Bind casts the root and then looks up ll_pop_eye, throwing with its resource name if it is
 * absent, so the binding's fields are always non-null.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayHomeEyePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LinearLayout eyePopLayout;

  private LayHomeEyePopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull LinearLayout eyePopLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.eyePopLayout = eyePopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHomeEyePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHomeEyePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; the root is added to parent afterwards only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.lay_home_eye_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHomeEyePopBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than a missing-view message.
      FrameLayout layout = (FrameLayout) rootView;

      // findViewById searches every descendant of the root, so ll_pop_eye may be nested at any
      // depth.
      LinearLayout eyePopLayout = rootView.findViewById(R.id.ll_pop_eye);
      if (eyePopLayout == null) {
        id = R.id.ll_pop_eye;
        break missingId;
      }
      return new LayHomeEyePopBinding((FrameLayout) rootView, layout, eyePopLayout);
    }
    // The exception names the view by its full resource name, one ending in id/ll_pop_eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
