/*
 * Binds the hb_common_with_progress layout, whose FrameLayout root must contain a RelativeLayout
 * with id lay_progress. Both inflate overloads hand the inflated root to bind, which looks that
 * child up once and keeps it beside the root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HbCommonWithProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layProgress;

  private HbCommonWithProgressBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layProgress) {
    this.rootView = rootView;
    this.layProgress = layProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbCommonWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return HbCommonWithProgressBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HbCommonWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not parent; attaching happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.hb_common_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HbCommonWithProgressBinding.bind(root);
  }

  @NonNull
  public static HbCommonWithProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Only one lookup sits in this block; a null result breaks out to the throw below.
    missingId: {
      id = R.id.lay_progress;
      RelativeLayout layProgress = rootView.findViewById(id);
      if (layProgress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new HbCommonWithProgressBinding((FrameLayout) rootView, layProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
