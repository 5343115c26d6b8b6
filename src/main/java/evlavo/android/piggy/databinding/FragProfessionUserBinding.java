/*
 * Wraps the frag_profession_user layout, whose root is a LinearLayout, with no child view
 * references, so binding only checks and casts that root.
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

import java.util.Objects;

public final class FragProfessionUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragProfessionUserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragProfessionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProfessionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_profession_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProfessionUserBinding bind(@NonNull View rootView) {
    // With no child lookups nothing can go missing. The only failures are a NullPointerException
    // with message "rootView" for a null argument, or a ClassCastException below when the root is
    // not a LinearLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new FragProfessionUserBinding((LinearLayout) rootView);
  }
}
