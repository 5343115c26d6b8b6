/*
 * Binds the item_msg_date_first_tag layout, a LinearLayout root holding one TextView with id
 * tv_date_tag. Callers can inflate a new root through inflate, which hands it to bind, or pass an
 * existing root straight to bind. bind looks up the child and builds the holder, and it throws if
 * the child is absent.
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

public final class ItemMsgDateFirstTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateTag;

  private ItemMsgDateFirstTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTag) {
    this.rootView = rootView;
    this.tvDateTag = tvDateTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgDateFirstTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgDateFirstTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root from the parent's layout
    // params while still returning the root itself rather than the parent, so bind always receives
    // this layout's root.
    View root = inflater.inflate(R.layout.item_msg_date_first_tag, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgDateFirstTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date_tag;
      TextView tvDateTag = rootView.findViewById(id);
      if (tvDateTag == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a root of any other type throws ClassCastException
      // even when the child is found.
      return new ItemMsgDateFirstTagBinding((LinearLayout) rootView, tvDateTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
