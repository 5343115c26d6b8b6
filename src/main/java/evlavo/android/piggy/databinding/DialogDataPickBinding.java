/*
 * Gives typed access to the data pick dialog: three WheelView fields plus cancel and sure text
 * views from dialog_data_pick. inflate and inflateAndAttach inflate that layout and hand its root
 * to bind. bind looks up each child under that root, then either returns a binding holding all
 * five or throws naming the first ID it could not find.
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

import com.evlavo.piggy.widget.wheel.WheelView;

import evlavo.android.piggy.R;

public final class DialogDataPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final WheelView yearWheel;

  /**
   * Arguments are positional, with three sharing the WheelView type and two the TextView type, so
   * a swapped pair at the call in bind would still compile but bind the wrong views.
   */
  private DialogDataPickBinding(@NonNull LinearLayout rootLayout, @NonNull WheelView dayWheel,
      @NonNull WheelView monthWheel, @NonNull TextView cancelText, @NonNull TextView sureText,
      @NonNull WheelView yearWheel) {
    this.rootLayout = rootLayout;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.cancelText = cancelText;
    this.sureText = sureText;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogDataPickBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, inflating with attach false still lets it supply layout params.
    // parent must be non-null when attachToParent is true because it is used directly below.
    View root = inflater.inflate(R.layout.dialog_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataPickBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break carries the ID of whichever view was missing
    // first, in the order day, month, tvCancle, tvSure, year.
    missingId: {
      id = R.id.day;
      WheelView dayWheel = rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root class fails this cast with
      // ClassCastException rather than the missing-view message.
      return new DialogDataPickBinding((LinearLayout) rootView, dayWheel, monthWheel, cancelText,
          sureText, yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
