/*
 * Gives typed access to the six required views of the frag_mod_pwd layout under a LinearLayout
 * root, two of them the app's ClearableEdittext widget. inflate builds the tree and calls bind.
 * bind looks up each id in order and either constructs the binding or throws with the resource
 * name of the first id missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * Only bind creates instances, through the private constructor, so every field is non-null.
 */
public final class FragModPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Both ClearableEdittext fields are cast from the views under ed_new_login_pwd and
   * ed_old_login_pwd. A view of a different class at either id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ClearableEdittext edNewLoginPwd;

  @NonNull
  public final ClearableEdittext edOldLoginPwd;

  @NonNull
  public final TextView tvForgetpwd;

  @NonNull
  public final TextView tvNewLoginPwd;

  @NonNull
  public final TextView tvOldLoginPwd;

  private FragModPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull ClearableEdittext edNewLoginPwd, @NonNull ClearableEdittext edOldLoginPwd,
      @NonNull TextView tvForgetpwd, @NonNull TextView tvNewLoginPwd,
      @NonNull TextView tvOldLoginPwd) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.edNewLoginPwd = edNewLoginPwd;
    this.edOldLoginPwd = edOldLoginPwd;
    this.tvForgetpwd = tvForgetpwd;
    this.tvNewLoginPwd = tvNewLoginPwd;
    this.tvOldLoginPwd = tvOldLoginPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragModPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragModPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching waits for addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_mod_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragModPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // ed_new_login_pwd is looked up before ed_old_login_pwd, so when both are missing the error
      // names ed_new_login_pwd.
      id = R.id.ed_new_login_pwd;
      ClearableEdittext edNewLoginPwd = rootView.findViewById(id);
      if (edNewLoginPwd == null) {
        break missingId;
      }

      id = R.id.ed_old_login_pwd;
      ClearableEdittext edOldLoginPwd = rootView.findViewById(id);
      if (edOldLoginPwd == null) {
        break missingId;
      }

      id = R.id.tv_forgetpwd;
      TextView tvForgetpwd = rootView.findViewById(id);
      if (tvForgetpwd == null) {
        break missingId;
      }

      id = R.id.tv_new_login_pwd;
      TextView tvNewLoginPwd = rootView.findViewById(id);
      if (tvNewLoginPwd == null) {
        break missingId;
      }

      id = R.id.tv_old_login_pwd;
      TextView tvOldLoginPwd = rootView.findViewById(id);
      if (tvOldLoginPwd == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root to be a LinearLayout.
      return new FragModPwdBinding((LinearLayout) rootView, btnLogout, edNewLoginPwd,
          edOldLoginPwd, tvForgetpwd, tvNewLoginPwd, tvOldLoginPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
