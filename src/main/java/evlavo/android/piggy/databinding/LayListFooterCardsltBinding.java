/*
 * Wraps the lay_list_footer_cardslt layout, a LinearLayout root containing one required
 * LinearLayout, exposed as addClickLayout. The inflate overloads inflate the layout, optionally
 * add it to a parent and pass it to bind. bind looks up that child and, when it is absent, throws
 * NullPointerException naming its resource ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayListFooterCardsltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addClickLayout;

  private LayListFooterCardsltBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addClickLayout) {
    this.rootView = rootView;
    this.addClickLayout = addClickLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayListFooterCardsltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayListFooterCardsltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result the root view; when attachToParent is true the
    // root is added after inflation, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_list_footer_cardslt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayListFooterCardsltBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.lay_add_click;
      LinearLayout addClickLayout = rootView.findViewById(id);
      if (addClickLayout == null) {
        break missingId;
      }

      return new LayListFooterCardsltBinding((LinearLayout) rootView, addClickLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, for
    // example naming lay_add_click when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
