/*
 * Wraps the dlg_account_tax_step2_skip layout: a LinearLayout root holding an EditText, a
 * RadioGroup with two RadioButtons, and two TextViews, each exposed as a typed field. inflate
 * creates the tree and delegates to bind. bind resolves the six IDs in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DlgAccountTaxStep2SkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTaxtReason;

  /**
   * Found on its own by ID; bind does not check that this button sits inside rgNoTax.
   */
  @NonNull
  public final RadioButton rbNoGetTaxId;

  @NonNull
  public final RadioButton rbNoTaxId;

  @NonNull
  public final RadioGroup rgNoTax;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvSubmitTax;

  private DlgAccountTaxStep2SkipBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTaxtReason, @NonNull RadioButton rbNoGetTaxId,
      @NonNull RadioButton rbNoTaxId, @NonNull RadioGroup rgNoTax, @NonNull TextView textView4,
      @NonNull TextView tvSubmitTax) {
    this.rootView = rootView;
    this.etTaxtReason = etTaxtReason;
    this.rbNoGetTaxId = rbNoGetTaxId;
    this.rbNoTaxId = rbNoTaxId;
    this.rgNoTax = rgNoTax;
    this.textView4 = textView4;
    this.tvSubmitTax = tvSubmitTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAccountTaxStep2SkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAccountTaxStep2SkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_account_tax_step2_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAccountTaxStep2SkipBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The order is et_taxt_reason, rb_no_get_tax_id, rb_no_tax_id, rg_no_tax, textView4,
    // tv_submit_tax. A break leaves id on the failing entry. For example, if both radio buttons
    // exist but rg_no_tax is missing, the error names rg_no_tax and the later two IDs are skipped.
    missingId: {
      id = R.id.et_taxt_reason;
      EditText etTaxtReason = rootView.findViewById(id);
      if (etTaxtReason == null) {
        break missingId;
      }

      id = R.id.rb_no_get_tax_id;
      RadioButton rbNoGetTaxId = rootView.findViewById(id);
      if (rbNoGetTaxId == null) {
        break missingId;
      }

      id = R.id.rb_no_tax_id;
      RadioButton rbNoTaxId = rootView.findViewById(id);
      if (rbNoTaxId == null) {
        break missingId;
      }

      id = R.id.rg_no_tax;
      // Each lookup searches the whole tree under rootView, so the group and its buttons are
      // checked independently of one another.
      RadioGroup rgNoTax = rootView.findViewById(id);
      if (rgNoTax == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_submit_tax;
      TextView tvSubmitTax = rootView.findViewById(id);
      if (tvSubmitTax == null) {
        break missingId;
      }

      // Built only when all six views are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DlgAccountTaxStep2SkipBinding((LinearLayout) rootView, etTaxtReason, rbNoGetTaxId,
          rbNoTaxId, rgNoTax, textView4, tvSubmitTax);
    }
    // Only reached after a break; it converts the last assigned id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
