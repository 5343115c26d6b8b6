/*
 * Inflates or wraps the lay_dialog_title layout and exposes its LinearLayout root plus three text
 * views: left button, right button and title. The inflate overloads inflate detached, optionally
 * add the root to the given parent, and hand it to bind. Bind resolves the three views in a fixed
 * order and stops at the first one it cannot find, throwing with that view's resource name. When
 * bind returns, all four fields are non-null.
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

public final class LayDialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleText;

  private LayDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes be resolved against
    // that parent without adding it yet.
    View root = inflater.inflate(R.layout.lay_dialog_title, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDialogTitleBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // The lookups run left, right, then title; if both tv_left_btn and tv_title are missing,
      // only tv_left_btn is reported.
      TextView leftButton = rootView.findViewById(R.id.tv_left_btn);
      if (leftButton == null) {
        id = R.id.tv_left_btn;
        break missingId;
      }
      TextView rightButton = rootView.findViewById(R.id.tv_right_btn);
      if (rightButton == null) {
        id = R.id.tv_right_btn;
        break missingId;
      }
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new LayDialogTitleBinding((LinearLayout) rootView, leftButton, rightButton, titleText);
    }
    // getResourceName turns the integer id into the full name in the form package:id/entry, for
    // example ending in id/tv_right_btn when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
