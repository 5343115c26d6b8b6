/*
 * Binds the frag_auth_bill99_1 layout, a LinearLayout root, to a ClearableEdittext for a phone
 * number, an ImageTextBtn under submit_btn and three TextViews under tv_bank_phone, tv_skip and
 * username. bind finds these five in order and passes them to the private constructor, and the
 * first one missing ends in a NullPointerException naming its id. The inflate overloads create the
 * tree and delegate to bind.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragAuthBill991Binding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final ClearableEdittext phoneInput;

  public final ImageTextBtn submitButton;

  public final TextView bankPhoneText;

  public final TextView skipText;

  public final TextView usernameText;

  /**
   * Three TextView parameters share a type, so their order must match the call in bind, or the
   * fields would be swapped without any compile error.
   */
  private FragAuthBill991Binding(LinearLayout rootLayout, ClearableEdittext phoneInput,
                                 ImageTextBtn submitButton, TextView bankPhoneText, TextView skipText, TextView usernameText) {
    this.rootLayout = rootLayout;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
    this.bankPhoneText = bankPhoneText;
    this.skipText = skipText;
    this.usernameText = usernameText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FragAuthBill991Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching off and calls addView itself when attachToParent is true, which needs
   * a non-null parent.
   */
  public static FragAuthBill991Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_auth_bill99_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAuthBill991Binding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cet_phone;
      ClearableEdittext phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_bank_phone;
      TextView bankPhoneText = rootView.findViewById(id);
      if (bankPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.username;
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only after all five views were found; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new FragAuthBill991Binding((LinearLayout) rootView, phoneInput, submitButton,
          bankPhoneText, skipText, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
