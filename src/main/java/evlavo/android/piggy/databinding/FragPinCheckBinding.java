/*
 * Binds the frag_pin_check layout, whose root is a LinearLayout, to a PasswordInputView and a
 * TextView. Both inflate paths end in bind, which looks up pin_pwd and then tv_forget_pin. It
 * throws a NullPointerException that names whichever id is missing first, which is pin_pwd if both
 * are missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evlavo.hbpay.widget.PasswordInputView;

import evlavo.android.piggy.R;

public final class FragPinCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PasswordInputView pinPwd;

  public final TextView tvForgetPin;

  private FragPinCheckBinding(LinearLayout rootView, PasswordInputView pinPwd,
      TextView tvForgetPin) {
    this.rootView = rootView;
    this.pinPwd = pinPwd;
    this.tvForgetPin = tvForgetPin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragPinCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragPinCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_pin_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragPinCheckBinding bind(View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    missingId: {
      id = R.id.pin_pwd;
      // Assigning the generic findViewById result to PasswordInputView inserts a cast. A view with
      // this id but of another class fails with a ClassCastException instead of reaching the null
      // check.
      PasswordInputView pinPwd = rootView.findViewById(id);
      if (pinPwd == null) {
        break missingId;
      }

      id = R.id.tv_forget_pin;
      TextView tvForgetPin = rootView.findViewById(id);
      if (tvForgetPin == null) {
        break missingId;
      }

      return new FragPinCheckBinding((LinearLayout) rootView, pinPwd, tvForgetPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
