/*
 * Binds the item_msg_date_tag layout, whose RelativeLayout root holds one TextView, tv_date_tag.
 * This is the same child id as the first-tag date layout, under a different root type. inflate
 * creates the root and passes it to bind, which either returns the holder or throws a
 * NullPointerException naming tv_date_tag.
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

public final class ItemMsgDateTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDateTag;

  private ItemMsgDateTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDateTag) {
    this.rootView = rootView;
    this.tvDateTag = tvDateTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgDateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgDateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; any attaching happens afterwards through addView, so the
    // returned view is always the new root.
    View root = inflater.inflate(R.layout.item_msg_date_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgDateTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date_tag;
      TextView tvDateTag = rootView.findViewById(id);
      if (tvDateTag == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even when tv_date_tag exists.
      return new ItemMsgDateTagBinding((RelativeLayout) rootView, tvDateTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
