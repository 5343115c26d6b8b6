/*
 * Gives typed access to the forget pin dialog: a close image and two text views from
 * dialog_forget_pin. Callers inflate through inflate or inflateAndAttach, or pass an existing root
 * to bind. Every path returns a binding only after all three children are found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogForgetPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView resetPinText;

  @NonNull
  public final TextView resetPinOriginText;

  /**
   * resetPinText and resetPinOriginText are both TextView, so their order here and at the call in
   * bind must stay in step, or each field would hold the other's view.
   */
  private DialogForgetPinBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull TextView resetPinText,
      @NonNull TextView resetPinOriginText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.resetPinText = resetPinText;
    this.resetPinOriginText = resetPinOriginText;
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
  public static DialogForgetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogForgetPinBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; addView below attaches, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forget_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgetPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches only below rootView, so other layouts that also use iv_close cannot
      // supply a view here.
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvResetPin;
      TextView resetPinText = rootView.findViewById(id);
      if (resetPinText == null) {
        break missingId;
      }

      id = R.id.tvResetPinOrigin;
      TextView resetPinOriginText = rootView.findViewById(id);
      if (resetPinOriginText == null) {
        break missingId;
      }

      return new DialogForgetPinBinding((LinearLayout) rootView, closeImage, resetPinText,
          resetPinOriginText);
    }
    // Reached only by a break, where id names the missing view and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
