/*
 * Binds the user_third_login_entry layout to typed fields: the ConstraintLayout root, a TextView
 * and a LinearLayout. Both inflate overloads end in bind, which casts the root and looks up the
 * two children in order. It throws a NullPointerException naming the first missing id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class UserThirdLoginEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(); bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvLabelThirdLogin;

  @NonNull
  public final LinearLayout wechatAuth;

  private UserThirdLoginEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvLabelThirdLogin,
      @NonNull LinearLayout wechatAuth) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvLabelThirdLogin = tvLabelThirdLogin;
    this.wechatAuth = wechatAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserThirdLoginEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserThirdLoginEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives bind the layout root. addView below attaches it only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_third_login_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserThirdLoginEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // This cast precedes the lookups, so a root of another type throws ClassCastException before
      // any missing child is reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_label_third_login;
      TextView tvLabelThirdLogin = rootView.findViewById(id);
      if (tvLabelThirdLogin == null) {
        break missingId;
      }

      id = R.id.wechat_auth;
      LinearLayout wechatAuth = rootView.findViewById(id);
      if (wechatAuth == null) {
        break missingId;
      }

      return new UserThirdLoginEntryBinding((ConstraintLayout) rootView, rootLayout,
          tvLabelThirdLogin, wechatAuth);
    }
    // Converts the numeric id back to its resource name so the message names the view; for
    // example, the name ends in id/wechat_auth if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
