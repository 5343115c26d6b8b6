/*
 * Holds typed references to the views of the item_adjust_viewer layout: a RelativeLayout root, two
 * TextViews and one plain View. inflate builds the tree and passes its root to bind. bind finds
 * the three children by ID in a fixed order and returns them in a new instance, or throws with the
 * name of the first ID it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemAdjustViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.tv_fund_name; the field name does not follow the ID, so search by the ID when
   * tracing it in the layout.
   */
  @NonNull
  public final TextView fundName;

  /**
   * Bound to R.id.tv_percent, not to an ID named percent.
   */
  @NonNull
  public final TextView percent;

  /**
   * Typed as plain View, so any view class under view_color is accepted.
   */
  @NonNull
  public final View viewColor;

  private ItemAdjustViewerBinding(@NonNull RelativeLayout rootView, @NonNull TextView fundName,
      @NonNull TextView percent, @NonNull View viewColor) {
    this.rootView = rootView;
    this.fundName = fundName;
    this.percent = percent;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only provides layout params here; attaching is the separate
    // addView step below.
    View root = inflater.inflate(R.layout.item_adjust_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustViewerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw after the block. With three children checked, tv_fund_name
    // is reported ahead of tv_percent and view_color when several are missing.
    missingId: {
      id = R.id.tv_fund_name;
      TextView fundName = rootView.findViewById(id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.view_color;
      View viewColor = rootView.findViewById(id);
      if (viewColor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemAdjustViewerBinding((RelativeLayout) rootView, fundName, percent, viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
