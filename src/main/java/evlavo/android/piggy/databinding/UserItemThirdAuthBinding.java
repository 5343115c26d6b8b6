/*
 * Binds the user_item_third_auth layout, rooted in a FrameLayout, to typed fields for a plain
 * View, a SwitchCompat and a TextView. Both inflate overloads route the inflated root through
 * bind. bind checks the three ids in order and throws a NullPointerException naming the first one
 * it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserItemThirdAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View spaceSwitch;

  @NonNull
  public final SwitchCompat switchWechatAuth;

  @NonNull
  public final TextView tvName;

  private UserItemThirdAuthBinding(@NonNull FrameLayout rootView, @NonNull View spaceSwitch,
      @NonNull SwitchCompat switchWechatAuth, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.spaceSwitch = spaceSwitch;
    this.switchWechatAuth = switchWechatAuth;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemThirdAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemThirdAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's FrameLayout root rather than the
    // parent, which bind then casts.
    View root = inflater.inflate(R.layout.user_item_third_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemThirdAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.spaceSwitch;
      View spaceSwitch = rootView.findViewById(id);
      if (spaceSwitch == null) {
        break missingId;
      }

      id = R.id.switch_wechat_auth;
      // findViewById's result type is inferred as SwitchCompat. A view with this id of another
      // class throws ClassCastException rather than reaching the missing-id report.
      SwitchCompat switchWechatAuth = rootView.findViewById(id);
      if (switchWechatAuth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three lookups succeed.
      return new UserItemThirdAuthBinding((FrameLayout) rootView, spaceSwitch, switchWechatAuth,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
