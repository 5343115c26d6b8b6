/*
 * Binds a list row layout whose constraint-layout root contains a single text view, spKey,
 * resolved by id in bind. Both inflate overloads build the row and pass it to that check.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class MainItemSpKeyValueBinding implements ViewBinding {
  /**
   * Root of the row; getRoot exposes it as a View.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView spKey;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private MainItemSpKeyValueBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView spKey) {
    this.rootLayout = rootLayout;
    this.spKey = spKey;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static MainItemSpKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied. Pass a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSpKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the row's ConstraintLayout, which bind casts; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.main_item_sp_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSpKeyValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // One lookup, one exit: a missing spKey id sends control to the throw, which names R.id.spKey.
    missingId: {
      id = R.id.spKey;
      TextView spKey = rootView.findViewById(id);
      if (spKey == null) {
        break missingId;
      }

      return new MainItemSpKeyValueBinding((ConstraintLayout) rootView, spKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
