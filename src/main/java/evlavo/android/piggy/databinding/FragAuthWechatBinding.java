/*
 * Binds the frag_auth_wechat layout's root LinearLayout and three child views to typed fields.
 * bind finds bt_wechat, ibt_wechat and lay_back in that order and throws if any is missing, so a
 * returned binding never holds null.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragAuthWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain Button, separate from the ImageTextBtn field below; both must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final Button btWechat;

  @NonNull
  public final ImageTextBtn ibtWechat;

  @NonNull
  public final LinearLayout layBack;

  private FragAuthWechatBinding(@NonNull LinearLayout rootView, @NonNull Button btWechat,
      @NonNull ImageTextBtn ibtWechat, @NonNull LinearLayout layBack) {
    this.rootView = rootView;
    this.btWechat = btWechat;
    this.ibtWechat = ibtWechat;
    this.layBack = layBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so root is always the layout's
    // own root and is added to parent separately.
    View root = inflater.inflate(R.layout.frag_auth_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthWechatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_wechat;
      Button btWechat = rootView.findViewById(id);
      if (btWechat == null) {
        break missingId;
      }

      id = R.id.ibt_wechat;
      ImageTextBtn ibtWechat = rootView.findViewById(id);
      if (ibtWechat == null) {
        break missingId;
      }

      id = R.id.lay_back;
      LinearLayout layBack = rootView.findViewById(id);
      if (layBack == null) {
        break missingId;
      }

      return new FragAuthWechatBinding((LinearLayout) rootView, btWechat, ibtWechat, layBack);
    }
    // Reached only by a break, with id holding the ID that failed. For example, if bt_wechat and
    // ibt_wechat resolve but lay_back does not, the message names lay_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
