/*
 * Binds the frag_address_or_update layout, a LinearLayout root, to a submit Button, an EditText
 * for the address detail, an ImageView, the RelativeLayout with id lay_province_city and an
 * address TextView. The inflate overloads create the view tree and pass its root to bind, which
 * looks up those five children in a fixed order and hands them to the private constructor. The
 * first missing id stops the lookups and becomes a NullPointerException naming it, so no binding
 * is returned with null fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragAddressOrUpdateBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final Button submitButton;

  /**
   * Found under cet_address_detail and typed as a plain EditText, so only EditText members are
   * reachable through this field.
   */
  public final EditText addressDetailInput;

  public final ImageView acctAddressIcon;

  public final RelativeLayout provinceCityLayout;

  public final TextView addressText;

  private FragAddressOrUpdateBinding(LinearLayout rootLayout, Button submitButton,
                                     EditText addressDetailInput, ImageView acctAddressIcon,
                                     RelativeLayout provinceCityLayout, TextView addressText) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.addressDetailInput = addressDetailInput;
    this.acctAddressIcon = acctAddressIcon;
    this.provinceCityLayout = provinceCityLayout;
    this.addressText = addressText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FragAddressOrUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent's layout params but lets addView do any attaching, so bind gets the inflated
   * root; attachToParent true needs a non-null parent.
   */
  public static FragAddressOrUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_address_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAddressOrUpdateBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_address_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cet_address_detail;
      EditText addressDetailInput = rootView.findViewById(id);
      if (addressDetailInput == null) {
        break missingId;
      }

      id = R.id.iv_acct_address;
      ImageView acctAddressIcon = rootView.findViewById(id);
      if (acctAddressIcon == null) {
        break missingId;
      }

      id = R.id.lay_province_city;
      RelativeLayout provinceCityLayout = rootView.findViewById(id);
      if (provinceCityLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      // Runs only when every lookup found its view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragAddressOrUpdateBinding((LinearLayout) rootView, submitButton,
          addressDetailInput, acctAddressIcon, provinceCityLayout, addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
