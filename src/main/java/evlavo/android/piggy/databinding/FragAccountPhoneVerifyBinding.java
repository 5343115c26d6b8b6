/*
 * Binds the frag_account_phone_verify layout, whose root must be a FrameLayout, to six required
 * views: two ClearableEdittext inputs and four TextViews. The inflate overloads create the tree
 * and delegate to bind, the only caller of the private constructor. bind stops at the first id it
 * cannot find and reports it by resource name. All fields are final, so a binding keeps pointing
 * at the same views for its lifetime.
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

public final class FragAccountPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClearableEdittext cetAuthCode;

  @NonNull
  public final ClearableEdittext etIdentify;

  @NonNull
  public final TextView tvAuthCodeSender;

  @NonNull
  public final TextView tvRealname;

  @NonNull
  public final TextView tvServerTel;

  @NonNull
  public final TextView tvSubmit;

  private FragAccountPhoneVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull ClearableEdittext cetAuthCode, @NonNull ClearableEdittext etIdentify,
      @NonNull TextView tvAuthCodeSender, @NonNull TextView tvRealname, @NonNull TextView tvServerTel,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cetAuthCode = cetAuthCode;
    this.etIdentify = etIdentify;
    this.tvAuthCodeSender = tvAuthCodeSender;
    this.tvRealname = tvRealname;
    this.tvServerTel = tvServerTel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Attachment happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.frag_account_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountPhoneVerifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error.
    int id;
    missingId: {
      // cet_auth_code is checked first. Binding a root from another layout that has none of these
      // ids therefore reports cet_auth_code.
      id = R.id.cet_auth_code;
      ClearableEdittext cetAuthCode = rootView.findViewById(id);
      if (cetAuthCode == null) {
        break missingId;
      }

      id = R.id.et_identify;
      // findViewById casts to the declared ClearableEdittext. A plain EditText under et_identify
      // throws ClassCastException rather than the missing-view error.
      ClearableEdittext etIdentify = rootView.findViewById(id);
      if (etIdentify == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_sender;
      TextView tvAuthCodeSender = rootView.findViewById(id);
      if (tvAuthCodeSender == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TextView tvRealname = rootView.findViewById(id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_server_tel;
      TextView tvServerTel = rootView.findViewById(id);
      if (tvServerTel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The six child arguments must follow the constructor's parameter order. Four are TextViews,
      // so a swap among them compiles but binds the wrong views.
      return new FragAccountPhoneVerifyBinding((FrameLayout) rootView, cetAuthCode, etIdentify,
          tvAuthCodeSender, tvRealname, tvServerTel, tvSubmit);
    }
    // Only the single failing id is named, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
