/*
 * Binds the frag_bank_contract_result layout to typed fields: a LinearLayout root, two ImageViews
 * and four TextViews. inflate turns the layout into a view tree and passes its root to bind, which
 * looks up all six child IDs in order. When every lookup succeeds, the private constructor stores
 * them. When one fails, no binding is created and a NullPointerException names the absent ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragBankContractResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contractFailIcon and contractSuccessIcon are both required; bind fails if either ID is absent
   * from the layout.
   */
  @NonNull
  public final ImageView contractFailIcon;

  @NonNull
  public final ImageView contractSuccessIcon;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView signContent;

  @NonNull
  public final TextView signTips;

  @NonNull
  public final TextView signVerfiyContent;

  private FragBankContractResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contractFailIcon, @NonNull ImageView contractSuccessIcon,
      @NonNull TextView done, @NonNull TextView signContent, @NonNull TextView signTips,
      @NonNull TextView signVerfiyContent) {
    this.rootView = rootView;
    this.contractFailIcon = contractFailIcon;
    this.contractSuccessIcon = contractSuccessIcon;
    this.done = done;
    this.signContent = signContent;
    this.signTips = signTips;
    this.signVerfiyContent = signVerfiyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBankContractResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the caller is left to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBankContractResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater fit root's layout params to it, but adding happens only
    // below. attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frag_bank_contract_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBankContractResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so the break leaves id pointing at the view not
    // found. With contract_fail_icon present and contract_success_icon missing, the message names
    // contract_success_icon.
    missingId: {
      id = R.id.contract_fail_icon;
      ImageView contractFailIcon = rootView.findViewById(id);
      if (contractFailIcon == null) {
        break missingId;
      }

      id = R.id.contract_success_icon;
      ImageView contractSuccessIcon = rootView.findViewById(id);
      if (contractSuccessIcon == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.sign_content;
      TextView signContent = rootView.findViewById(id);
      if (signContent == null) {
        break missingId;
      }

      id = R.id.sign_tips;
      TextView signTips = rootView.findViewById(id);
      if (signTips == null) {
        break missingId;
      }

      id = R.id.sign_verfiy_content;
      TextView signVerfiyContent = rootView.findViewById(id);
      if (signVerfiyContent == null) {
        break missingId;
      }

      return new FragBankContractResultBinding((LinearLayout) rootView, contractFailIcon,
          contractSuccessIcon, done, signContent, signTips, signVerfiyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
