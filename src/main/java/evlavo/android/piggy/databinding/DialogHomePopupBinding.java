/*
 * Gives typed access to the home popup dialog's close image and picture image from
 * dialog_home_popup. Both inflate methods delegate to bind, which returns a binding only after
 * finding both children.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogHomePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView picImage;

  /**
   * closeImage and picImage are both ImageView, so the call in bind must pass them in this order.
   */
  private DialogHomePopupBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ImageView picImage) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.picImage = picImage;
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
  public static DialogHomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogHomePopupBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating; addView below attaches the view and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePopupBinding bind(@NonNull View rootView) {
    int id;
    // A missing iv_close stops the search before iv_pic is tried, so only the first absent ID ever
    // appears in the message.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      return new DialogHomePopupBinding((LinearLayout) rootView, closeImage, picImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
