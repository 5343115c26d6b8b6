/*
 * Connects the tax dialog's fields and submit click to its views, and undoes that in unbind. The
 * constructor resolves each required view by id into the target's package-visible fields and
 * routes clicks on the submit view to onMyClick.
 */
package evlavo.android.piggy.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragAccountTaxDlg_ViewBinding implements Unbinder {
  private FragAccountTaxDlg target;

  private View submitView;

  @UiThread
  public FragAccountTaxDlg_ViewBinding(final FragAccountTaxDlg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type. The quoted
    // string names the field in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_no_tax, "field 'radioGroup'", RadioGroup.class);
    target.mEtTaxReason = Utils.findRequiredViewAsType(source, R.id.et_taxt_reason, "field 'mEtTaxReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_tax, "field 'tvSubmit' and method 'onMyClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit_tax, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so rapid taps do not call onMyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragAccountTaxDlg target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.mEtTaxReason = null;
    target.tvSubmit = null;

    // Removing the listener stops the submit view from keeping the dialog fragment reachable
    // through the anonymous click handler.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
