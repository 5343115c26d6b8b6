/*
 * Inflates or wraps the lay_dialog_remove_account layout and holds typed references to its
 * FrameLayout root and the ivPhone image. Both inflate overloads end in bind, which looks up
 * ivPhone under the root and either builds the binding or throws naming the missing view. A caller
 * therefore gets a binding whose fields are all set, or an exception, never a binding with a null
 * field.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayDialogRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  private LayDialogRemoveAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPhone) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDialogRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDialogRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; parent, when given, only supplies the layout
    // parameters, and attaching is done separately below so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.lay_dialog_remove_account, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDialogRemoveAccountBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      ImageView ivPhone = rootView.findViewById(R.id.ivPhone);
      if (ivPhone == null) {
        id = R.id.ivPhone;
        break missingId;
      }
      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new LayDialogRemoveAccountBinding((FrameLayout) rootView, ivPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
