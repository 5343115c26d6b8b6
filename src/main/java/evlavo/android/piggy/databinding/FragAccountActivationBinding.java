/*
 * Binds the frag_account_activation layout, with a FrameLayout root, to four required views: two
 * ClearableEdittext inputs and two TextViews. inflate produces the root and bind resolves each id
 * in order, throwing NullPointerException with the first absent one's name. As a result, a
 * returned binding always has every field set.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragAccountActivationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClearableEdittext etIdentify;

  @NonNull
  public final ClearableEdittext etInputTradePwd;

  @NonNull
  public final TextView tvRealname;

  @NonNull
  public final TextView tvSubmit;

  private FragAccountActivationBinding(@NonNull FrameLayout rootView,
      @NonNull ClearableEdittext etIdentify, @NonNull ClearableEdittext etInputTradePwd,
      @NonNull TextView tvRealname, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etIdentify = etIdentify;
    this.etInputTradePwd = etInputTradePwd;
    this.tvRealname = tvRealname;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, and the caller attaches getRoot() wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root. The optional attach below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_account_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountActivationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error.
    int id;
    missingId: {
      // et_identify, tv_realname and tv_submit are also bound by the phone-verify layout.
      // findViewById only searches this rootView's subtree.
      id = R.id.et_identify;
      ClearableEdittext etIdentify = rootView.findViewById(id);
      if (etIdentify == null) {
        break missingId;
      }

      id = R.id.et_input_trade_pwd;
      ClearableEdittext etInputTradePwd = rootView.findViewById(id);
      if (etInputTradePwd == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TextView tvRealname = rootView.findViewById(id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The constructor arguments are in the same order as the parameters. etIdentify and
      // etInputTradePwd share a type, so swapping them would still compile.
      return new FragAccountActivationBinding((FrameLayout) rootView, etIdentify, etInputTradePwd,
          tvRealname, tvSubmit);
    }
    // For a missing tv_submit, the message ends with the resource name id/tv_submit after the
    // package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
