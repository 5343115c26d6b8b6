/*
 * Wraps the lay_list_footer_cardslt_take layout: a LinearLayout root and one TextView, found under
 * tv_list_footer_cardslt_take and exposed as takeText. Each inflate path ends in bind, so a
 * returned binding always holds a non-null takeText; a layout lacking that ID fails with
 * NullPointerException naming it.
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

public final class LayListFooterCardsltTakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView takeText;

  private LayListFooterCardsltTakeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView takeText) {
    this.rootView = rootView;
    this.takeText = takeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayListFooterCardsltTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayListFooterCardsltTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, not the parent, which bind requires;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.lay_list_footer_cardslt_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayListFooterCardsltTakeBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_list_footer_cardslt_take;
      TextView takeText = rootView.findViewById(id);
      if (takeText == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root other than a LinearLayout throws
      // ClassCastException.
      return new LayListFooterCardsltTakeBinding((LinearLayout) rootView, takeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
