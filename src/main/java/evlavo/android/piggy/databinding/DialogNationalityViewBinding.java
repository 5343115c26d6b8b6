/*
 * Binds the dialog_nationality_view layout, whose FrameLayout root holds a GridView, a close
 * ImageView, a RecyclerView, and a RelativeLayout with a TextView. inflate creates the tree and
 * attaches it only when asked. bind then looks up the five children in declaration order and
 * throws a NullPointerException naming the first missing id. Otherwise it returns an instance
 * whose public final fields expose those views.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogNationalityViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlCurNationality;

  @NonNull
  public final TextView tvCurNationality;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private DialogNationalityViewBinding(@NonNull FrameLayout rootView, @NonNull GridView gridview,
      @NonNull ImageView ivClose, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlCurNationality, @NonNull TextView tvCurNationality) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.rlCurNationality = rlCurNationality;
    this.tvCurNationality = tvCurNationality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNationalityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNationalityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's own root instead of parent, so bind
    // receives the FrameLayout.
    View root = inflater.inflate(R.layout.dialog_nationality_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNationalityViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.gridview;
      GridView gridview = (GridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // Cast to the AndroidX RecyclerView class; a view of another class with this id throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_cur_nationality;
      RelativeLayout rlCurNationality = (RelativeLayout) rootView.findViewById(id);
      if (rlCurNationality == null) {
        break missingId;
      }

      id = R.id.tv_cur_nationality;
      TextView tvCurNationality = (TextView) rootView.findViewById(id);
      if (tvCurNationality == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogNationalityViewBinding((FrameLayout) rootView, gridview, ivClose,
          recycleView, rlCurNationality, tvCurNationality);
    }
    // Example: with gridview present and iv_close absent, id equals R.id.iv_close here, and the
    // three later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
