/*
 * Binds the dialog_birthday_view layout, a FrameLayout root with three WheelViews, a close image
 * and a text. bind finds the five children by id in the order day, iv_close, month, tv_sure, year.
 * It constructs the binding only when all are present, otherwise throwing with the first missing
 * id. Both inflate overloads end in bind on the inflated root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.wheel.WheelView;

import evlavo.android.piggy.R;

public final class DialogBirthdayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * day, month and year are WheelView instances from another package; bind requires each id to
   * resolve to that type.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WheelView month;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView year;

  private DialogBirthdayViewBinding(@NonNull FrameLayout rootView, @NonNull WheelView day,
      @NonNull ImageView ivClose, @NonNull WheelView month, @NonNull TextView tvSure,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.ivClose = ivClose;
    this.month = month;
    this.tvSure = tvSure;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so the FrameLayout cast in
    // bind applies to it.
    View root = inflater.inflate(R.layout.dialog_birthday_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.day;
      // The lookups interleave the wheels with the other views, so a layout missing both month and
      // tv_sure reports month.
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogBirthdayViewBinding((FrameLayout) rootView, day, ivClose, month, tvSure,
          year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
