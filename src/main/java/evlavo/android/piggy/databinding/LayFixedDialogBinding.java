/*
 * Inflates or wraps the lay_fixed_dialog layout and binds its LinearLayout root plus four text
 * views: left button, right button, content and dialog title. Both inflate overloads hand the
 * inflated root to bind. Bind resolves the views in the order btnLeft, btnRight, tvContent,
 * tvDialogTitle and throws on the first missing one with its resource name. A returned binding
 * therefore has every field set, and the fields never change afterwards.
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

public final class LayFixedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private LayFixedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFixedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFixedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout attributes be read against parent
    // while the root stays detached.
    View root = inflater.inflate(R.layout.lay_fixed_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFixedDialogBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported: with btnRight and tvDialogTitle both missing,
      // the exception names btnRight.
      TextView leftButton = rootView.findViewById(R.id.btnLeft);
      if (leftButton == null) {
        id = R.id.btnLeft;
        break missingId;
      }
      TextView rightButton = rootView.findViewById(R.id.btnRight);
      if (rightButton == null) {
        id = R.id.btnRight;
        break missingId;
      }
      TextView contentText = rootView.findViewById(R.id.tvContent);
      if (contentText == null) {
        id = R.id.tvContent;
        break missingId;
      }
      TextView titleText = rootView.findViewById(R.id.tvDialogTitle);
      if (titleText == null) {
        id = R.id.tvDialogTitle;
        break missingId;
      }
      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // four views were found.
      return new LayFixedDialogBinding((LinearLayout) rootView, leftButton, rightButton,
          contentText, titleText);
    }
    // getResourceName maps the integer ID back to a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
