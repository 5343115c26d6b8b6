/*
 * Binds the dialog_birthday layout, a LinearLayout root with three text views. bind resolves them
 * by id in the order close, open, message and only constructs the binding when all three are
 * found. A missing one ends bind with a NullPointerException that carries its resource name.
 * inflate inflates the layout detached, optionally adds it to a parent, then calls bind.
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

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBirthdayDialogClose;

  @NonNull
  public final TextView tvBirthdayDialogOpen;

  @NonNull
  public final TextView tvBirthdayMsg;

  private DialogBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBirthdayDialogClose, @NonNull TextView tvBirthdayDialogOpen,
      @NonNull TextView tvBirthdayMsg) {
    this.rootView = rootView;
    this.tvBirthdayDialogClose = tvBirthdayDialogClose;
    this.tvBirthdayDialogOpen = tvBirthdayDialogOpen;
    this.tvBirthdayMsg = tvBirthdayMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // id is reassigned before each of the three lookups, so it names the current lookup when a
      // break happens.
      id = R.id.tv_birthday_dialog_close;
      TextView tvBirthdayDialogClose = rootView.findViewById(id);
      if (tvBirthdayDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_birthday_dialog_open;
      TextView tvBirthdayDialogOpen = rootView.findViewById(id);
      if (tvBirthdayDialogOpen == null) {
        break missingId;
      }

      id = R.id.tv_birthday_msg;
      TextView tvBirthdayMsg = rootView.findViewById(id);
      if (tvBirthdayMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBirthdayBinding((LinearLayout) rootView, tvBirthdayDialogClose,
          tvBirthdayDialogOpen, tvBirthdayMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
