/*
 * Binds the frag_activate_pre layout, a LinearLayout root holding one required ListView with id
 * lv_choose_phone_num; the inflate overloads create the tree, and bind checks that child and
 * returns the binding or throws.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragActivatePreBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ListView phoneNumList;

  private FragActivatePreBinding(LinearLayout rootLayout, ListView phoneNumList) {
    this.rootLayout = rootLayout;
    this.phoneNumList = phoneNumList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FragActivatePreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent itself when asked, so parent must be non-null in that case.
   */
  public static FragActivatePreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_activate_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a failure always reports lv_choose_phone_num; the root cast throws
   * ClassCastException if the layout's root is not a LinearLayout.
   */
  public static FragActivatePreBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_choose_phone_num;
      ListView phoneNumList = rootView.findViewById(id);
      if (phoneNumList == null) {
        break missingId;
      }

      return new FragActivatePreBinding((LinearLayout) rootView, phoneNumList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
