/*
 * Binds the property_unlogin layout, a ScrollView root, to its deposit button, two images, an
 * inner LinearLayout and a text view. Inflation through either inflate overload ends in bind,
 * which resolves the five children by id in declaration order. It returns a binding only when all
 * five are present. An absent child stops the sequence and raises a NullPointerException carrying
 * the resource name of that id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class PropertyUnloginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button depositButton;

  @NonNull
  public final ImageView earthImage;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final LinearLayout propertyLayout;

  @NonNull
  public final TextView safeText;

  /**
   * Reached only from bind after all five lookups succeed, which is what makes the NonNull fields
   * hold.
   */
  private PropertyUnloginBinding(@NonNull ScrollView rootView, @NonNull Button depositButton,
      @NonNull ImageView earthImage, @NonNull ImageView handImage,
      @NonNull LinearLayout propertyLayout, @NonNull TextView safeText) {
    this.rootView = rootView;
    this.depositButton = depositButton;
    this.earthImage = earthImage;
    this.handImage = handImage;
    this.propertyLayout = propertyLayout;
    this.safeText = safeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyUnloginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the missing view; with
    // bt_deposit present but ivEarth absent, the message names ivEarth.
    missingId: {
      id = R.id.bt_deposit;
      Button depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.ivEarth;
      ImageView earthImage = rootView.findViewById(id);
      if (earthImage == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView handImage = rootView.findViewById(id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.llProperty;
      LinearLayout propertyLayout = rootView.findViewById(id);
      if (propertyLayout == null) {
        break missingId;
      }

      id = R.id.tvSafe;
      TextView safeText = rootView.findViewById(id);
      if (safeText == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new PropertyUnloginBinding((ScrollView) rootView, depositButton, earthImage, handImage,
          propertyLayout, safeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
