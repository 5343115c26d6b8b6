/*
 * Binds the dialog_occupation_view layout: a FrameLayout root with a close ImageView, a ListView,
 * and a RelativeLayout holding a TextView. Both inflate overloads lead into bind, which looks up
 * the four children in order. bind throws a NullPointerException with the first missing id's
 * resource name. On success the views become public final fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogOccupationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlCurOccupation;

  @NonNull
  public final TextView tvCurOccupation;

  /**
   * Private, reached only from bind, with every reference already checked non-null.
   */
  private DialogOccupationViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ListView listView, @NonNull RelativeLayout rlCurOccupation,
      @NonNull TextView tvCurOccupation) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listView = listView;
    this.rlCurOccupation = rlCurOccupation;
    this.tvCurOccupation = tvCurOccupation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOccupationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOccupationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the layout's own root comes back for bind; attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_occupation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOccupationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.listView;
      // Cast to ListView; a view of a different class with this id throws ClassCastException
      // instead of producing the missing-view message.
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl_cur_occupation;
      RelativeLayout rlCurOccupation = (RelativeLayout) rootView.findViewById(id);
      if (rlCurOccupation == null) {
        break missingId;
      }

      id = R.id.tv_cur_occupation;
      TextView tvCurOccupation = (TextView) rootView.findViewById(id);
      if (tvCurOccupation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a FrameLayout.
      return new DialogOccupationViewBinding((FrameLayout) rootView, ivClose, listView,
          rlCurOccupation, tvCurOccupation);
    }
    // Example: with iv_close and listView found but rl_cur_occupation absent, id equals
    // R.id.rl_cur_occupation, and tv_cur_occupation is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
