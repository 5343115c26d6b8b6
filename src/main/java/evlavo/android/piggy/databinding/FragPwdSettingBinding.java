/*
 * Binds the frag_pwd_setting layout, whose root is a ScrollView. inflate produces the tree and
 * passes its root to bind. bind finds each required child by id, throws naming the first id it
 * cannot find, and otherwise builds a binding whose final public fields hold the found views.
 * getRoot returns the ScrollView, which the caller attaches unless inflate was asked to add it to
 * a parent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragPwdSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the incoming root to that class; a tree with any other
   * root type cannot be bound.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ToggleButton, so the view at acct_cb_guesture must be that class or a subclass; the id and
   * field name are used exactly as they appear in the layout.
   */
  @NonNull
  public final ToggleButton acctCbGuesture;

  @NonNull
  public final RelativeLayout layFingerPwd;

  @NonNull
  public final RelativeLayout layGesturePwd;

  @NonNull
  public final RelativeLayout layGesturePwdMod;

  @NonNull
  public final RelativeLayout layHistoricalLoginDevice;

  @NonNull
  public final RelativeLayout layLoginPwdMod;

  @NonNull
  public final RelativeLayout layPinCode;

  @NonNull
  public final RelativeLayout layRemoveAccount;

  @NonNull
  public final RelativeLayout layTraderPwdMod;

  @NonNull
  public final TextView tvLabelModifyPassword;

  @NonNull
  public final TextView txtGesturePwdMod;

  /**
   * Reached only from bind after every lookup has returned non-null.
   */
  private FragPwdSettingBinding(@NonNull ScrollView rootView, @NonNull ToggleButton acctCbGuesture,
      @NonNull RelativeLayout layFingerPwd, @NonNull RelativeLayout layGesturePwd,
      @NonNull RelativeLayout layGesturePwdMod,
      @NonNull RelativeLayout layHistoricalLoginDevice, @NonNull RelativeLayout layLoginPwdMod,
      @NonNull RelativeLayout layPinCode, @NonNull RelativeLayout layRemoveAccount,
      @NonNull RelativeLayout layTraderPwdMod, @NonNull TextView tvLabelModifyPassword,
      @NonNull TextView txtGesturePwdMod) {
    this.rootView = rootView;
    this.acctCbGuesture = acctCbGuesture;
    this.layFingerPwd = layFingerPwd;
    this.layGesturePwd = layGesturePwd;
    this.layGesturePwdMod = layGesturePwdMod;
    this.layHistoricalLoginDevice = layHistoricalLoginDevice;
    this.layLoginPwdMod = layLoginPwdMod;
    this.layPinCode = layPinCode;
    this.layRemoveAccount = layRemoveAccount;
    this.layTraderPwdMod = layTraderPwdMod;
    this.tvLabelModifyPassword = tvLabelModifyPassword;
    this.txtGesturePwdMod = txtGesturePwdMod;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPwdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, while parent still supplies matching
    // layout parameters for it.
    View root = inflater.inflate(R.layout.frag_pwd_setting, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order below, and only the first missing one is reported. Example: if
   * lay_pin_code and txt_gesture_pwd_mod are both absent, the message names lay_pin_code.
   */
  @NonNull
  public static FragPwdSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.acct_cb_guesture;
      // A view found under this id but of an unrelated class fails with ClassCastException on
      // assignment, not with the missing-view error.
      ToggleButton acctCbGuesture = rootView.findViewById(id);
      if (acctCbGuesture == null) {
        break missingId;
      }

      id = R.id.lay_finger_pwd;
      RelativeLayout layFingerPwd = rootView.findViewById(id);
      if (layFingerPwd == null) {
        break missingId;
      }

      id = R.id.lay_gesture_pwd;
      RelativeLayout layGesturePwd = rootView.findViewById(id);
      if (layGesturePwd == null) {
        break missingId;
      }

      id = R.id.lay_gesture_pwd_mod;
      RelativeLayout layGesturePwdMod = rootView.findViewById(id);
      if (layGesturePwdMod == null) {
        break missingId;
      }

      id = R.id.lay_historical_login_device;
      RelativeLayout layHistoricalLoginDevice = rootView.findViewById(id);
      if (layHistoricalLoginDevice == null) {
        break missingId;
      }

      id = R.id.lay_login_pwd_mod;
      RelativeLayout layLoginPwdMod = rootView.findViewById(id);
      if (layLoginPwdMod == null) {
        break missingId;
      }

      id = R.id.lay_pin_code;
      RelativeLayout layPinCode = rootView.findViewById(id);
      if (layPinCode == null) {
        break missingId;
      }

      id = R.id.lay_remove_account;
      RelativeLayout layRemoveAccount = rootView.findViewById(id);
      if (layRemoveAccount == null) {
        break missingId;
      }

      id = R.id.lay_trader_pwd_mod;
      RelativeLayout layTraderPwdMod = rootView.findViewById(id);
      if (layTraderPwdMod == null) {
        break missingId;
      }

      id = R.id.tv_label_modify_password;
      TextView tvLabelModifyPassword = rootView.findViewById(id);
      if (tvLabelModifyPassword == null) {
        break missingId;
      }

      id = R.id.txt_gesture_pwd_mod;
      TextView txtGesturePwdMod = rootView.findViewById(id);
      if (txtGesturePwdMod == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type surfaces here
      // as ClassCastException.
      return new FragPwdSettingBinding((ScrollView) rootView, acctCbGuesture, layFingerPwd,
          layGesturePwd, layGesturePwdMod, layHistoricalLoginDevice, layLoginPwdMod, layPinCode,
          layRemoveAccount, layTraderPwdMod, tvLabelModifyPassword, txtGesturePwdMod);
    }
    // Uses the id of the lookup that just failed, so the message names the missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
