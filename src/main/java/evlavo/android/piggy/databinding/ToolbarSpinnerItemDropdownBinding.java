/*
 * Binds the toolbar_spinner_item_dropdown layout, a LinearLayout root containing one text view, to
 * typed fields. Both inflate overloads pass the inflated root to bind, which resolves the text
 * view through the platform id android.R.id.text1. Without that view, bind refuses to build a
 * binding and throws a NullPointerException naming the id.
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

public final class ToolbarSpinnerItemDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ToolbarSpinnerItemDropdownBinding(@NonNull LinearLayout rootView,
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
  public static ToolbarSpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout parameters, then added to
    // parent only if attachToParent is set.
    View root = inflater.inflate(R.layout.toolbar_spinner_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSpinnerItemDropdownBinding bind(@NonNull View rootView) {
    TextView text = rootView.findViewById(android.R.id.text1);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(android.R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires a LinearLayout at the top of the layout.
    return new ToolbarSpinnerItemDropdownBinding((LinearLayout) rootView, text);
  }
}
