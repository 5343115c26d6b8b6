/*
 * Binds the user_frag_bind_account layout, whose root is a ScrollView, to typed fields for two
 * ClearableEdittext inputs and two TextViews. Inflation and external callers both go through bind,
 * which checks each child in turn and throws a NullPointerException naming the first id it fails
 * to find. A binding is created only once all four children are present.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class UserFragBindAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClearableEdittext cetAuthCode;

  @NonNull
  public final ClearableEdittext inputPhone;

  @NonNull
  public final TextView tvAuthCodeSender;

  @NonNull
  public final TextView tvLogin;

  private UserFragBindAccountBinding(@NonNull ScrollView rootView,
      @NonNull ClearableEdittext cetAuthCode, @NonNull ClearableEdittext inputPhone,
      @NonNull TextView tvAuthCodeSender, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.cetAuthCode = cetAuthCode;
    this.inputPhone = inputPhone;
    this.tvAuthCodeSender = tvAuthCodeSender;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the same view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static UserFragBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_frag_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragBindAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.cet_auth_code;
      ClearableEdittext cetAuthCode = rootView.findViewById(id);
      if (cetAuthCode == null) {
        break missingId;
      }

      id = R.id.input_phone;
      ClearableEdittext inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_sender;
      TextView tvAuthCodeSender = rootView.findViewById(id);
      if (tvAuthCodeSender == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // The ScrollView cast is done last. A root of another type throws ClassCastException only
      // after all four children were found.
      return new UserFragBindAccountBinding((ScrollView) rootView, cetAuthCode, inputPhone,
          tvAuthCodeSender, tvLogin);
    }
    // id holds the first missing view's id in lookup order: auth code, phone, auth code sender,
    // login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
