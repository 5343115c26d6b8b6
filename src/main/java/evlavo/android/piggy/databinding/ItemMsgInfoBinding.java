/*
 * Holds typed references to the five children of the item_msg_info layout under its LinearLayout
 * root: two ImageViews and three TextViews. inflate creates the root and delegates to bind. bind
 * finds each child by id in a fixed order and passes them all to the private constructor, so a
 * holder exists only when every child was found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemMsgInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView typeIcon;

  private ItemMsgInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUnread,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.ivUnread = ivUnread;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so on the first null result the break leaves
    // id naming exactly that child, and later lookups are skipped. For example, if tv_time is
    // absent, iv_unread and tv_content succeed and the error reports tv_time.
    missingId: {
      id = R.id.iv_unread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The typeIcon field is filled from the view with id tv_type, which must be an ImageView in
      // the layout, or the assignment throws ClassCastException.
      id = R.id.tv_type;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      return new ItemMsgInfoBinding((LinearLayout) rootView, ivUnread, tvContent, tvTime, tvTitle,
          typeIcon);
    }
    // Reached only through a break; getResourceName turns the stored int id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
