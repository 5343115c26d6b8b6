/*
 * Wraps the lay_continue_save_pop layout, whose binding exposes nothing beyond its LinearLayout
 * root. With no child views to look up, bind only guards against a null root and casts it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayContinueSavePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayContinueSavePopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayContinueSavePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayContinueSavePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_continue_save_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayContinueSavePopBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. The annotation alone does not stop a null
    // at run time, and the cast below would let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayContinueSavePopBinding((LinearLayout) rootView);
  }
}
