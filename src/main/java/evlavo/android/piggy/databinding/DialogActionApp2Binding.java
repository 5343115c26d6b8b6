/*
 * Binds the dialog_action_app2 layout, a LinearLayout root with two text views. bind finds
 * tvDownload and then tvNoActions by id, returning the binding once both exist and otherwise
 * throwing with the first missing id.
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

public final class DialogActionApp2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvNoActions;

  private DialogActionApp2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvDownload,
      @NonNull TextView tvNoActions) {
    this.rootView = rootView;
    this.tvDownload = tvDownload;
    this.tvNoActions = tvNoActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionApp2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionApp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_app2, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionApp2Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // Checked only after tvDownload was found; if both are missing the message names tvDownload.
      id = R.id.tvNoActions;
      TextView tvNoActions = rootView.findViewById(id);
      if (tvNoActions == null) {
        break missingId;
      }

      return new DialogActionApp2Binding((LinearLayout) rootView, tvDownload, tvNoActions);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
