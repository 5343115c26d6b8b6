/*
 * Wraps the frag_selection_home layout in a ViewBinding that holds only its root LinearLayout.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up no child views, so
 * any view that is a LinearLayout binds.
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

public final class FragSelectionHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragSelectionHomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSelectionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSelectionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here but attaching by hand below keeps the layout's own root as the return
    // value, while a supplied parent still sets its layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_selection_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSelectionHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new FragSelectionHomeBinding((LinearLayout) rootView);
  }
}
