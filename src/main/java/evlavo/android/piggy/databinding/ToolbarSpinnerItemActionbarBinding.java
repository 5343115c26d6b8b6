/*
 * Binds the toolbar_spinner_item_actionbar layout, a LinearLayout root with one text view, to
 * typed fields. Inflation through either inflate overload ends in bind, which finds that text view
 * under the platform id android.R.id.text1 rather than an app id. If the text view is absent, bind
 * throws a NullPointerException naming that id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ToolbarSpinnerItemActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ToolbarSpinnerItemActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSpinnerItemActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSpinnerItemActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is attached through addView when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.toolbar_spinner_item_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSpinnerItemActionbarBinding bind(@NonNull View rootView) {
    // Lookup by the framework's text1 id, so the layout must give that id to its text view.
    TextView text = rootView.findViewById(android.R.id.text1);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(android.R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarSpinnerItemActionbarBinding((LinearLayout) rootView, text);
  }
}
