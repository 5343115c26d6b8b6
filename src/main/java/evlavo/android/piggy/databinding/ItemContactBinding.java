/*
 * Maps the item_contact layout, rooted at a LinearLayout, to three text views found by the ids
 * contact_letter, contact_name and contact_phone. Both inflate overloads inflate the layout and
 * call bind, which can also take an already inflated view. bind checks the lookups in that order
 * and throws a NullPointerException naming the first missing id.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView letter;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemContactBinding(@NonNull LinearLayout rootLayout, @NonNull TextView letter,
      @NonNull TextView name, @NonNull TextView phone) {
    this.rootLayout = rootLayout;
    this.letter = letter;
    this.name = name;
    this.phone = phone;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the view is added to it below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // For example, if contact_letter and contact_name are present but contact_phone is not, id is
    // R.id.contact_phone at the break and the message ends in "id/contact_phone".
    missingId: {
      id = R.id.contact_letter;
      TextView letter = rootView.findViewById(R.id.contact_letter);
      if (letter == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView name = rootView.findViewById(R.id.contact_name);
      if (name == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView phone = rootView.findViewById(R.id.contact_phone);
      if (phone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemContactBinding((LinearLayout) rootView, letter, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
