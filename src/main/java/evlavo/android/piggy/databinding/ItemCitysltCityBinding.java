/*
 * Binds the single text1 text view of the item_cityslt_city layout, under a LinearLayout root.
 * Either inflate overload ends in bind, which throws if text1 is not found.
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

public final class ItemCitysltCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemCitysltCityBinding(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemCitysltCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitysltCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_cityslt_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitysltCityBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // With only one lookup, the sole possible break leaves id at R.id.text1, so a failing bind
    // always reports "Missing required view with ID: <package>:id/text1".
    missingId: {
      id = R.id.text1;
      TextView text = rootView.findViewById(R.id.text1);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemCitysltCityBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
