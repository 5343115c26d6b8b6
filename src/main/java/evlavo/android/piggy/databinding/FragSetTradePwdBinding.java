/*
 * Binds the frag_set_trade_pwd layout, whose root is a FrameLayout. The layout holds two
 * CheckBoxes, a WechatPwdEdt input, an ImageView and four TextViews. inflate produces the tree and
 * bind resolves each child by id in a fixed order. The first id that is absent stops the sequence
 * and is reported by name in a NullPointerException. A binding therefore exists only when all
 * eight children were found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

public final class FragSetTradePwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cbAgree and cbAgree1 come from the separate ids cb_agree and cb_agree1, so the layout must
   * contain both.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbAgree1;

  @NonNull
  public final WechatPwdEdt cpeSetPwd;

  @NonNull
  public final ImageView ivChangePwdShowHidden;

  @NonNull
  public final TextView tvProtocolContent1;

  @NonNull
  public final TextView tvProtocolContent2;

  @NonNull
  public final TextView tvProtocolContent3;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private FragSetTradePwdBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull CheckBox cbAgree1, @NonNull WechatPwdEdt cpeSetPwd,
      @NonNull ImageView ivChangePwdShowHidden, @NonNull TextView tvProtocolContent1,
      @NonNull TextView tvProtocolContent2, @NonNull TextView tvProtocolContent3,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cbAgree1 = cbAgree1;
    this.cpeSetPwd = cpeSetPwd;
    this.ivChangePwdShowHidden = ivChangePwdShowHidden;
    this.tvProtocolContent1 = tvProtocolContent1;
    this.tvProtocolContent2 = tvProtocolContent2;
    this.tvProtocolContent3 = tvProtocolContent3;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetTradePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetTradePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so it returns the layout root, not the parent;
    // attaching happens below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_set_trade_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetTradePwdBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written. If, say, tv_protocol_content2 and tv_submit are both
    // absent, only tv_protocol_content2 is reported, because the break happens at the first
    // failure.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_agree1;
      CheckBox cbAgree1 = rootView.findViewById(id);
      if (cbAgree1 == null) {
        break missingId;
      }

      id = R.id.cpe_set_pwd;
      // The assignment casts the found view to WechatPwdEdt, so a different view type under this
      // id throws ClassCastException rather than breaking out.
      WechatPwdEdt cpeSetPwd = rootView.findViewById(id);
      if (cpeSetPwd == null) {
        break missingId;
      }

      id = R.id.iv_change_pwd_show_hidden;
      ImageView ivChangePwdShowHidden = rootView.findViewById(id);
      if (ivChangePwdShowHidden == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content1;
      TextView tvProtocolContent1 = rootView.findViewById(id);
      if (tvProtocolContent1 == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content2;
      TextView tvProtocolContent2 = rootView.findViewById(id);
      if (tvProtocolContent2 == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content3;
      TextView tvProtocolContent3 = rootView.findViewById(id);
      if (tvProtocolContent3 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragSetTradePwdBinding((FrameLayout) rootView, cbAgree, cbAgree1, cpeSetPwd,
          ivChangePwdShowHidden, tvProtocolContent1, tvProtocolContent2, tvProtocolContent3,
          tvSubmit);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
