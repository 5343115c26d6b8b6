/*
 * Binds the item_header_content_layout layout, a LinearLayout root with one name TextView. inflate
 * builds the tree, adds it to the parent when asked, and calls bind, which requires tv_name and
 * otherwise throws a NullPointerException naming it.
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

public final class ItemHeaderContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView nameText;

  private ItemHeaderContentLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemHeaderContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachToParent true also needs it
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_header_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after tv_name is found, so a missing name view is reported ahead of
      // a root that is not a LinearLayout.
      return new ItemHeaderContentLayoutBinding((LinearLayout) rootView, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
