/*
 * Holds typed references to the date-pick layout's views: three wheel pickers for year, month and
 * day, a close image, a title text and a confirm text, all under a LinearLayout root. Callers get
 * an instance in one of two ways. inflate inflates the layout resource and passes its root to
 * bind, or bind is called directly on a view that is already inflated. bind looks up each child by
 * id and throws a NullPointerException naming the first absent id, so every public field is
 * non-null once an instance exists.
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

import com.evlavo.piggy.widget.wheel.WheelView;

import evlavo.android.piggy.R;

public final class ViewDataPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dayPicker;

  @NonNull
  public final ImageView closeDayButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WheelView monthPicker;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final WheelView yearPicker;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded.
   */
  private ViewDataPickBinding(@NonNull LinearLayout rootView, @NonNull WheelView dayPicker,
      @NonNull ImageView closeDayButton, @NonNull LinearLayout contentLayout,
      @NonNull WheelView monthPicker, @NonNull TextView dialogTitleText, @NonNull TextView sureText,
      @NonNull WheelView yearPicker) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.closeDayButton = closeDayButton;
    this.contentLayout = contentLayout;
    this.monthPicker = monthPicker;
    this.dialogTitleText = dialogTitleText;
    this.sureText = sureText;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the inflater apply the parent's layout
    // params while attaching is decided separately. When attachToParent is true, parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.view_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataPickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that failed.
    // For example, if R.id.month is absent, the block exits before year is searched, and the
    // message names the month resource.
    missingId: {
      id = R.id.day;
      WheelView dayPicker = rootView.findViewById(id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.ivDayClose;
      ImageView closeDayButton = rootView.findViewById(id);
      if (closeDayButton == null) {
        break missingId;
      }

      // contentLayout is the root itself cast, not a child lookup, so it is the same view that
      // getRoot returns. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.month;
      WheelView monthPicker = rootView.findViewById(id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle1;
      TextView dialogTitleText = rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearPicker = rootView.findViewById(id);
      if (yearPicker == null) {
        break missingId;
      }

      return new ViewDataPickBinding((LinearLayout) rootView, dayPicker, closeDayButton,
          contentLayout, monthPicker, dialogTitleText, sureText, yearPicker);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
