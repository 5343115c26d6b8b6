/*
 * Wraps the item_url_pop_layout view tree, exposing its single text view as urlName alongside the
 * RelativeLayout root. The inflate overloads inflate the layout and hand it to bind. bind resolves
 * tv_url_name once and throws with that id's resource name if the view is absent.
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

public final class ItemUrlPopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView urlName;

  private ItemUrlPopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView urlName) {
    this.rootView = rootView;
    this.urlName = urlName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrlPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters. Attachment happens only
    // through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_url_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlPopLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_url_name;
      // A view under tv_url_name that is not a TextView fails at this assignment with
      // ClassCastException rather than with the missing-view message.
      TextView urlName = rootView.findViewById(id);
      if (urlName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemUrlPopLayoutBinding((RelativeLayout) rootView, urlName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
