/*
 * Holds the lay_action_add layout: a RelativeLayout root and the TextView found under id ivMenu,
 * exposed as menu. Both inflate overloads funnel into bind, which is the only place where the view
 * lookup and the type checks happen.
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

public final class LayActionAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menu;

  private LayActionAddBinding(@NonNull RelativeLayout rootView, @NonNull TextView menu) {
    this.rootView = rootView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayActionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout parameters declared on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayActionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_action_add, parent, false);
    // The inflater was told not to attach, so this addView is the one place the view joins the
    // parent, and parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayActionAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMenu;
      // The view under ivMenu is read as a TextView; any other view type fails at this assignment
      // with ClassCastException.
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayActionAddBinding((RelativeLayout) rootView, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
