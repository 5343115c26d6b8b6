/*
 * Binds the dialog_action_app layout, a LinearLayout root with two ImageViews and four TextViews.
 * bind looks up the six children by id in declaration order, stops at the first missing one and
 * throws with its resource name. Otherwise it passes them all to the private constructor; both
 * inflate overloads finish by calling bind.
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

public final class DialogActionAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  /**
   * Filled from the view with id ivCancle, not from an id named after the field.
   */
  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppTrait1;

  @NonNull
  public final TextView tvAppTrait2;

  /**
   * Filled from the view with id tvDownload.
   */
  @NonNull
  public final TextView tvDowload;

  private DialogActionAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivCloseIcon, @NonNull TextView tvAppName, @NonNull TextView tvAppTrait1,
      @NonNull TextView tvAppTrait2, @NonNull TextView tvDowload) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivCloseIcon = ivCloseIcon;
    this.tvAppName = tvAppName;
    this.tvAppTrait1 = tvAppTrait1;
    this.tvAppTrait2 = tvAppTrait2;
    this.tvDowload = tvDowload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, is what bind receives and
    // casts.
    View root = inflater.inflate(R.layout.dialog_action_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionAppBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Order of lookups decides the error: with ivAppIcon and tvDownload both absent, the first
      // break leaves id at ivAppIcon, so that is the id reported.
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivCancle;
      ImageView ivCloseIcon = rootView.findViewById(id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppTrait1;
      TextView tvAppTrait1 = rootView.findViewById(id);
      if (tvAppTrait1 == null) {
        break missingId;
      }

      id = R.id.tvAppTrait2;
      TextView tvAppTrait2 = rootView.findViewById(id);
      if (tvAppTrait2 == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      // The assignment casts to TextView, so a view of another type under tvDownload throws
      // ClassCastException rather than the missing-view error.
      TextView tvDowload = rootView.findViewById(id);
      if (tvDowload == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogActionAppBinding((LinearLayout) rootView, ivAppIcon, ivCloseIcon, tvAppName,
          tvAppTrait1, tvAppTrait2, tvDowload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
