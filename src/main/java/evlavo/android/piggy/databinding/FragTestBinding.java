/*
 * Binds the frag_test layout, a root LinearLayout with one required TextView. inflate builds the
 * tree and bind checks for that child. When it is absent, bind throws a NullPointerException
 * naming its id.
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

public final class FragTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReport;

  private FragTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; the optional addView afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_report;
      // The only lookup, so a failure here always reports tv_report.
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragTestBinding((LinearLayout) rootView, tvReport);
    }
    // getResourceName supplies the entry name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
