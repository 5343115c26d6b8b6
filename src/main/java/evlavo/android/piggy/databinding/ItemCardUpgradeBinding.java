/*
 * Gives typed access to three text views of the item_card_upgrade layout, under a RelativeLayout
 * root. Both inflate overloads inflate the layout and call bind, which looks up tv_limit, tv_tips
 * and tv_title in that order. It throws a NullPointerException naming the first id it cannot find.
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

public final class ItemCardUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemCardUpgradeBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView limit,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.limit = limit;
    this.tips = tips;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemCardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done by the check below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_card_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardUpgradeBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // For example, if tv_tips is missing, the tv_limit lookup succeeds, id becomes R.id.tv_tips,
    // and the break sends that id to getResourceName, so the message ends in "id/tv_tips".
    missingId: {
      id = R.id.tv_limit;
      TextView limit = rootView.findViewById(R.id.tv_limit);
      if (limit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = rootView.findViewById(R.id.tv_tips);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemCardUpgradeBinding((RelativeLayout) rootView, limit, tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
