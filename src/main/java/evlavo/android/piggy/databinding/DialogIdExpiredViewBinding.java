/*
 * Gives typed access to the id expired dialog in dialog_id_expired_view, whose root is a
 * ConstraintLayout. It exposes a check box, three WheelView fields, a close image, two linear
 * layouts, a relative layout, a mask view and a sure text. inflate and inflateAndAttach inflate
 * that layout and pass its root to bind. bind looks up ten children by ID and takes
 * containerLayout from the root itself, so a returned binding holds eleven non-null public views
 * and no further state.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.wheel.WheelView;

import evlavo.android.piggy.R;

public final class DialogIdExpiredViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  /**
   * containerLayout is the same object as rootLayout, since bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Typed as plain View, so the mask lookup succeeds for any view class carrying the mask ID.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final WheelView yearWheel;

  /**
   * Three WheelViews, two LinearLayouts and two ConstraintLayout references are passed by
   * position, so the call in bind must keep this order or fields of the same type end up silently
   * swapped.
   */
  private DialogIdExpiredViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout containerLayout,
      @NonNull WheelView dayWheel, @NonNull ImageView closeImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull View maskView, @NonNull WheelView monthWheel,
      @NonNull RelativeLayout firstRelativeLayout, @NonNull TextView sureText,
      @NonNull WheelView yearWheel) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.containerLayout = containerLayout;
    this.dayWheel = dayWheel;
    this.closeImage = closeImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.maskView = maskView;
    this.monthWheel = monthWheel;
    this.firstRelativeLayout = firstRelativeLayout;
    this.sureText = sureText;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogIdExpiredViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogIdExpiredViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_id_expired_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdExpiredViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw below names the first missing view in the order
    // checkBox, day, iv_close, lay_1, lay_2, mask, month, rl_1, tv_sure, year.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no missing-ID check and leaves id
      // unchanged. A root that is not a ConstraintLayout throws ClassCastException here, after
      // checkBox is found but before day is searched.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.day;
      WheelView dayWheel = rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.lay_1;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.lay_2;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.mask;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout firstRelativeLayout = rootView.findViewById(id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      return new DialogIdExpiredViewBinding((ConstraintLayout) rootView, checkBox, containerLayout,
          dayWheel, closeImage, firstLayout, secondLayout, maskView, monthWheel,
          firstRelativeLayout, sureText, yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
