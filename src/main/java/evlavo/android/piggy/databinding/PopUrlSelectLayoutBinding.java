/*
 * Binds the URL-selection popup layout to typed references for its grid and list. Callers either
 * inflate the layout through one of the inflate methods, which end in bind, or pass an already
 * inflated root straight to bind. bind looks up both child views by id, casts the root to
 * LinearLayout, and builds an instance only once every lookup succeeds.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class PopUrlSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridUrl;

  @NonNull
  public final ListView listUrl;

  private PopUrlSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull GridView gridUrl,
      @NonNull ListView listUrl) {
    this.rootView = rootView;
    this.gridUrl = gridUrl;
    this.listUrl = listUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static PopUrlSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUrlSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; the view is
    // attached afterwards only when the caller asks for it.
    View root = inflater.inflate(R.layout.pop_url_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUrlSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when both views are missing the exception names gv_url, the
    // first id tried.
    missingId: {
      id = R.id.gv_url;
      GridView gridUrl = rootView.findViewById(id);
      if (gridUrl == null) {
        break missingId;
      }

      id = R.id.lv_url;
      ListView listUrl = rootView.findViewById(id);
      if (listUrl == null) {
        break missingId;
      }

      return new PopUrlSelectLayoutBinding((LinearLayout) rootView, gridUrl, listUrl);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
