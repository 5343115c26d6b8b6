/*
 * Gives typed access to the five required views of the frag_mod_trade_pwd layout under a
 * LinearLayout root, two of them of a custom widget type from the app's widget package. inflate
 * builds the tree and calls bind. bind finds each id in order and either builds the binding or
 * throws with the resource name of the first id not found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

/**
 * Constructed only in bind, so every field is non-null.
 */
public final class FragModTradePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivHideAssetEye;

  /**
   * This field and the next share one custom widget type. bind casts each found view to it, so a
   * view of another class at either id throws ClassCastException.
   */
  @NonNull
  public final WechatPwdEdt newTradeWechatpwd;

  @NonNull
  public final WechatPwdEdt oldTradeWechatpwd;

  @NonNull
  public final TextView tvForgetpwd;

  private FragModTradePwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivHideAssetEye, @NonNull WechatPwdEdt newTradeWechatpwd,
      @NonNull WechatPwdEdt oldTradeWechatpwd, @NonNull TextView tvForgetpwd) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivHideAssetEye = ivHideAssetEye;
    this.newTradeWechatpwd = newTradeWechatpwd;
    this.oldTradeWechatpwd = oldTradeWechatpwd;
    this.tvForgetpwd = tvForgetpwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragModTradePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragModTradePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and that call needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.frag_mod_trade_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragModTradePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // btnConfirm is checked first, so whenever it is missing the error names btnConfirm,
      // whatever else is absent.
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivHideAssetEye;
      ImageView ivHideAssetEye = rootView.findViewById(id);
      if (ivHideAssetEye == null) {
        break missingId;
      }

      id = R.id.new_trade_wechatpwd;
      WechatPwdEdt newTradeWechatpwd = rootView.findViewById(id);
      if (newTradeWechatpwd == null) {
        break missingId;
      }

      id = R.id.old_trade_wechatpwd;
      WechatPwdEdt oldTradeWechatpwd = rootView.findViewById(id);
      if (oldTradeWechatpwd == null) {
        break missingId;
      }

      // Same id name as in frag_mod_pwd, but it is resolved here only against this root's tree.
      id = R.id.tv_forgetpwd;
      TextView tvForgetpwd = rootView.findViewById(id);
      if (tvForgetpwd == null) {
        break missingId;
      }

      // All five views were found; the root must be a LinearLayout for this cast.
      return new FragModTradePwdBinding((LinearLayout) rootView, btnConfirm, ivHideAssetEye,
          newTradeWechatpwd, oldTradeWechatpwd, tvForgetpwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
