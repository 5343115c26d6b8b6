/*
 * Wraps the aty_cert layout with typed access to a ProgressBar and two TextViews, plus the root
 * itself under the name layout. inflate always hands the new tree to bind. bind casts the root
 * first and then checks the three child ids in order.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class AtyCertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so layout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDownCertTips;

  @NonNull
  public final TextView tvProgress;

  private AtyCertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ProgressBar progress, @NonNull TextView tvDownCertTips,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.layout = layout;
    this.progress = progress;
    this.tvDownCertTips = tvDownCertTips;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches with addView only when attachToParent is true. A null parent is allowed only when it
   * is false.
   */
  @NonNull
  public static AtyCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aty_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast happens before the labeled block, so a root that is not a LinearLayout throws
   * ClassCastException before any id is checked. If progress exists but tvDownCertTips does not,
   * the break carries R.id.tvDownCertTips.
   */
  @NonNull
  public static AtyCertBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the "layout" field
    LinearLayout layout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDownCertTips;
      TextView tvDownCertTips = (TextView) rootView.findViewById(id);
      if (tvDownCertTips == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as layout, so two constructor arguments
      // refer to one view.
      return new AtyCertBinding((LinearLayout) rootView, layout, progress, tvDownCertTips,
          tvProgress);
    }
    // Reached only after a break, so id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
