/*
 * Gives typed access to the four required views of the frag_modify_bank_phone layout under a
 * LinearLayout root, including the app's ClearableEdittext and ImageTextBtn widgets. inflate
 * builds the tree and hands it to bind. bind finds each id in order and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * The private constructor means bind is the only path to an instance, so no field is null.
 */
public final class FragModifyBankPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEdittext cetPhone;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvBankPhone;

  @NonNull
  public final TextView username;

  private FragModifyBankPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEdittext cetPhone, @NonNull ImageTextBtn submitBtn,
      @NonNull TextView tvBankPhone, @NonNull TextView username) {
    this.rootView = rootView;
    this.cetPhone = cetPhone;
    this.submitBtn = submitBtn;
    this.tvBankPhone = tvBankPhone;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragModifyBankPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragModifyBankPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which is called on parent directly and so needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_modify_bank_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragModifyBankPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cet_phone;
      ClearableEdittext cetPhone = rootView.findViewById(id);
      if (cetPhone == null) {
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

      // username is checked last. If it alone is missing, cet_phone, submit_btn and tv_bank_phone
      // have all been found and the error names username.
      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new FragModifyBankPhoneBinding((LinearLayout) rootView, cetPhone, submitBtn,
          tvBankPhone, username);
    }
    // Resolves the id to its resource name for the message; an id without a name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
