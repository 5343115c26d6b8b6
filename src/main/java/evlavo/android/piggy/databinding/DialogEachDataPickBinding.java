/*
 * Gives typed access to the dialog_each_data_pick layout, whose only bound child is a ListView.
 * Both inflation paths end in bind, which finds that list under the root or throws naming its ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogEachDataPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListView dayList;

  private DialogEachDataPickBinding(@NonNull LinearLayout rootLayout,
      @NonNull ListView dayList) {
    this.rootLayout = rootLayout;
    this.dayList = dayList;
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
  public static DialogEachDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogEachDataPickBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_each_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEachDataPickBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the break can only be reached for lvDay, so the thrown message always
    // names that ID.
    missingId: {
      id = R.id.lvDay;
      ListView dayList = rootView.findViewById(id);
      if (dayList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogEachDataPickBinding((LinearLayout) rootView, dayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
