/*
 * Binds the title_frag_lay layout, a RelativeLayout root with left, middle and right title
 * TextViews, to typed fields. Inflation through either inflate method ends in bind, which looks up
 * the three text views in left, middle, right order. It builds the binding only when each one is
 * found. A missing view raises a NullPointerException whose message carries that view's resource
 * name.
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

public final class TitleFragLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleMid;

  @NonNull
  public final TextView titleRight;

  private TitleFragLayBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleLeft,
      @NonNull TextView titleMid, @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.titleLeft = titleLeft;
    this.titleMid = titleMid;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFragLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFragLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_frag_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFragLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, a break leaves the failing id in it; if
    // tvTitleMid and tvTitleRight are both absent, tvTitleMid is reported.
    missingId: {
      id = R.id.tvTitleLeft;
      TextView titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.tvTitleMid;
      TextView titleMid = rootView.findViewById(id);
      if (titleMid == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast fails.
      return new TitleFragLayBinding((RelativeLayout) rootView, titleLeft, titleMid, titleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
