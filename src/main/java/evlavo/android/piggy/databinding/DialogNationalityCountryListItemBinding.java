/*
 * Binds the dialog_nationality_country_list_item layout, a LinearLayout root with two TextViews,
 * name and tvCharIndex. inflate builds the tree and passes it to bind. bind finds both views by id
 * in that order and throws a NullPointerException naming the first one missing; otherwise it wraps
 * the root and the two views in a new instance.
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

public final class DialogNationalityCountryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvCharIndex;

  private DialogNationalityCountryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull TextView tvCharIndex) {
    this.rootView = rootView;
    this.name = name;
    this.tvCharIndex = tvCharIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNationalityCountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNationalityCountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view this item's own root, which bind needs
    // to cast to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_nationality_country_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNationalityCountryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_char_index;
      TextView tvCharIndex = (TextView) rootView.findViewById(id);
      if (tvCharIndex == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogNationalityCountryListItemBinding((LinearLayout) rootView, name,
          tvCharIndex);
    }
    // If name is missing, id still holds R.id.name, and tv_char_index was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
