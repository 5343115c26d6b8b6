/*
 * Binds the single text1 text view of the item_cityslt_prov layout, rooted at a LinearLayout. It
 * has the same shape and lookup as ItemCitysltCityBinding, but inflates a different layout.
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

public final class ItemCitysltProvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemCitysltProvBinding(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemCitysltProvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitysltProvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, which needs a non-null parent when attachToParent is
    // true; a null parent leaves the root without parent-derived layout params.
    View root = inflater.inflate(R.layout.item_cityslt_prov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitysltProvBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // text1 is the only view looked up, so a failure always reports that id. A view of another
    // type with that id throws ClassCastException at the assignment instead of reaching the null
    // check.
    missingId: {
      id = R.id.text1;
      TextView text = rootView.findViewById(R.id.text1);
      if (text == null) {
        break missingId;
      }

      // The given view must itself be a LinearLayout for the cast to succeed.
      return new ItemCitysltProvBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
