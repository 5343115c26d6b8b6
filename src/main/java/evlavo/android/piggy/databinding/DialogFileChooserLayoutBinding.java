/*
 * Gives typed access to the file chooser dialog's three text views. inflate and inflateAndAttach
 * produce the root from dialog_file_chooser_layout and pass it to bind. bind collects all three
 * children or throws, so a returned binding never holds a null field.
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

public final class DialogFileChooserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView photoText;

  @NonNull
  public final TextView picText;

  /**
   * All three view arguments are TextView, so their order must match the call in bind; swapping
   * two still compiles but binds the wrong views to the fields.
   */
  private DialogFileChooserLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cancelText, @NonNull TextView photoText, @NonNull TextView picText) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.photoText = photoText;
    this.picText = picText;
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
  public static DialogFileChooserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogFileChooserLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_chooser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileChooserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_cancel, tv_photo, tv_pic, and id is set before each, so the message below
    // names the first one absent from the layout.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView photoText = rootView.findViewById(id);
      if (photoText == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      return new DialogFileChooserLayoutBinding((LinearLayout) rootView, cancelText, photoText,
          picText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
