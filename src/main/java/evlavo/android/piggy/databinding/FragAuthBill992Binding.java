/*
 * Binds the views of the frag_auth_bill99_2 layout to typed public fields. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up nine child IDs in turn, then either
 * returns an instance holding them all or throws. Every field is final and set once in the private
 * constructor, so an instance always points at one tree.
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
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragAuthBill992Binding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other type fails with
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownButton cbtVeriy;

  @NonNull
  public final ClearableEdittext cetVeriy;

  @NonNull
  public final LinearLayout layPhoneVeriy;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ImageTextBtn submitBtn;

  /**
   * Typed only as View, so the lookup succeeds whatever widget class carries the tipsIcon ID.
   */
  @NonNull
  public final View tipsIcon;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToptips;

  @NonNull
  public final TextView tvVeriyTitle;

  private FragAuthBill992Binding(@NonNull LinearLayout rootView, @NonNull CountDownButton cbtVeriy,
      @NonNull ClearableEdittext cetVeriy, @NonNull LinearLayout layPhoneVeriy,
      @NonNull LinearLayout llTips, @NonNull ImageTextBtn submitBtn, @NonNull View tipsIcon,
      @NonNull TextView tvTips, @NonNull TextView tvToptips, @NonNull TextView tvVeriyTitle) {
    this.rootView = rootView;
    this.cbtVeriy = cbtVeriy;
    this.cetVeriy = cetVeriy;
    this.layPhoneVeriy = layPhoneVeriy;
    this.llTips = llTips;
    this.submitBtn = submitBtn;
    this.tipsIcon = tipsIcon;
    this.tvTips = tvTips;
    this.tvToptips = tvToptips;
    this.tvVeriyTitle = tvVeriyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthBill992Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthBill992Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give root layout params from that
    // parent without adding it. The add below runs only on request, and then parent must not be
    // null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_auth_bill99_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthBill992Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found. If cbt_veriy resolves but cet_veriy does not, the second check breaks and the message
    // names cet_veriy.
    int id;
    missingId: {
      id = R.id.cbt_veriy;
      CountDownButton cbtVeriy = rootView.findViewById(id);
      if (cbtVeriy == null) {
        break missingId;
      }

      id = R.id.cet_veriy;
      ClearableEdittext cetVeriy = rootView.findViewById(id);
      if (cetVeriy == null) {
        break missingId;
      }

      id = R.id.lay_phone_veriy;
      LinearLayout layPhoneVeriy = rootView.findViewById(id);
      if (layPhoneVeriy == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tipsIcon;
      View tipsIcon = rootView.findViewById(id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_toptips;
      TextView tvToptips = rootView.findViewById(id);
      if (tvToptips == null) {
        break missingId;
      }

      id = R.id.tv_veriy_title;
      TextView tvVeriyTitle = rootView.findViewById(id);
      if (tvVeriyTitle == null) {
        break missingId;
      }

      return new FragAuthBill992Binding((LinearLayout) rootView, cbtVeriy, cetVeriy, layPhoneVeriy,
          llTips, submitBtn, tipsIcon, tvTips, tvToptips, tvVeriyTitle);
    }
    // Lookups run in a fixed order, so only the first missing view is reported, by its full
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
