/*
 * Binds the views of the frag_auth_litpay layout, whose root is a ScrollView, to typed fields. An
 * inflate call builds the tree and hands the root to bind. bind finds seven child IDs in order and
 * returns a binding holding all of them, or throws naming the first ID it could not find.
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
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragAuthLitpayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ScrollView given to the
   * constructor.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClearableEdittext cetAmount;

  @NonNull
  public final ImageTextBtn ibtWechat;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvBankPhone;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvToptips;

  @NonNull
  public final TextView username;

  private FragAuthLitpayBinding(@NonNull ScrollView rootView, @NonNull ClearableEdittext cetAmount,
      @NonNull ImageTextBtn ibtWechat, @NonNull ImageTextBtn submitBtn,
      @NonNull TextView tvBankPhone, @NonNull TextView tvSkip, @NonNull TextView tvToptips,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.cetAmount = cetAmount;
    this.ibtWechat = ibtWechat;
    this.submitBtn = submitBtn;
    this.tvBankPhone = tvBankPhone;
    this.tvSkip = tvSkip;
    this.tvToptips = tvToptips;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthLitpayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's own layout attributes have no parent
    // to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthLitpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done by hand below, so bind always gets the
    // inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.frag_auth_litpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthLitpayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. A
    // successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.cet_amount;
      ClearableEdittext cetAmount = rootView.findViewById(id);
      if (cetAmount == null) {
        break missingId;
      }

      id = R.id.ibt_wechat;
      ImageTextBtn ibtWechat = rootView.findViewById(id);
      if (ibtWechat == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_bank_phone;
      TextView tvBankPhone = rootView.findViewById(id);
      if (tvBankPhone == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_toptips;
      TextView tvToptips = rootView.findViewById(id);
      if (tvToptips == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView. Any other root type throws
      // ClassCastException here, after every child was found.
      return new FragAuthLitpayBinding((ScrollView) rootView, cetAmount, ibtWechat, submitBtn,
          tvBankPhone, tvSkip, tvToptips, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
