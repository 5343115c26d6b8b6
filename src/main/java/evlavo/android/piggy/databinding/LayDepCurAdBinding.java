/*
 * Binds the lay_dep_cur_ad layout, holding its LinearLayout root, the same root again as content,
 * and two TextViews found under tv_title_one and tv_title_two. Either inflate overload leads to
 * bind. bind casts the root first, then searches for the two titles in order, throwing with the
 * resource name of the first one that is missing.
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

public final class LayDepCurAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  private LayDepCurAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView titleOne, @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.content = content;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDepCurAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDepCurAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters. addView below does the attaching and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.lay_dep_cur_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDepCurAdBinding bind(@NonNull View rootView) {
    // The root layout doubles as the content view; breaks out with the id of the first missing view.
    LinearLayout content = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when a title view is also missing.
    int id;
    missingId: {
      id = R.id.tv_title_one;
      TextView titleOne = rootView.findViewById(id);
      if (titleOne == null) {
        break missingId;
      }

      // If tv_title_one is present but tv_title_two is not, id is R.id.tv_title_two at the break,
      // and that name is reported.
      id = R.id.tv_title_two;
      TextView titleTwo = rootView.findViewById(id);
      if (titleTwo == null) {
        break missingId;
      }

      return new LayDepCurAdBinding((LinearLayout) rootView, content, titleOne, titleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
