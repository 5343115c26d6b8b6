/*
 * Wraps an inflated item_histrory_worth layout, a LinearLayout root holding four TextViews, and
 * exposes each view as a final field so callers need no repeated findViewById calls. Both inflate
 * overloads lead into bind. bind looks up the four views by id in a fixed order and builds the
 * instance only when every one is found. Otherwise it throws, naming the first id that is absent.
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

public final class ItemHistroryWorthBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers reach the root only as the binding's
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView worth;

  @NonNull
  public final TextView yearDetail;

  private ItemHistroryWorthBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView rate, @NonNull TextView worth, @NonNull TextView yearDetail) {
    this.rootView = rootView;
    this.date = date;
    this.rate = rate;
    this.worth = worth;
    this.yearDetail = yearDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistroryWorthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistroryWorthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and the returned
    // view is the layout's own root. Attaching happens separately below, and a null parent with
    // attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_histrory_worth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistroryWorthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.tv_worth;
      TextView worth = rootView.findViewById(id);
      if (worth == null) {
        break missingId;
      }

      id = R.id.tvYearDetail;
      TextView yearDetail = rootView.findViewById(id);
      if (yearDetail == null) {
        break missingId;
      }

      return new ItemHistroryWorthBinding((LinearLayout) rootView, date, rate, worth, yearDetail);
    }
    // For example, if tv_date and tv_rate resolve but tv_worth does not, id still holds
    // R.id.tv_worth. Its resource name, in package:type/entry form, then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
