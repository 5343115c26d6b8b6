/*
 * Shows a dialog that collects one of two options plus a typed reason, and reports them to a
 * listener on submit. onCreateDialog inflates the layout, binds the annotated fields with
 * ButterKnife and watches the radio group. That watcher keeps taxOption and the submit button's
 * enabled state in step with the checked choice. Clicking submit reads the trimmed reason, passes
 * option and reason to the listener if one is set, and dismisses the dialog.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.help.FormValidator;

import evlavo.android.piggy.R;

/**
 * 跳过二类户流程的对话框。
 */
public class FragAccountTaxDlg extends DialogFragment {


    @BindView(R.id.rg_no_tax)
    RadioGroup radioGroup;

    /** 跳过二类户流程的理由描述 **/
    @BindView(R.id.et_taxt_reason)
    EditText mEtTaxReason;

    @BindView(R.id.tv_submit_tax)
    TextView tvSubmit;
    /** 跳过二类户流程状态 1 表示非税收居民，2 表示跳过给出理由 */
    private String taxOption = "1";
    /** 跳过二类户流程的理由描述 **/
    private String taxReason;
    private TaxSubmitListener listener;

    /**
     * The listener lives only in this field and is not saved with the fragment. A recreated
     * instance has no listener until this is called again.
     */
    public void setListener(TaxSubmitListener listener) {
        this.listener = listener;
    }

    public static FragAccountTaxDlg newInstance() {
        return new FragAccountTaxDlg();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.cpay_MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_account_tax_step2_skip, null);
        dialog.setContentView(view);
        // Binding must come after setContentView and before the fields below are used, because
        // radioGroup, tvSubmit and mEtTaxReason are null until then.
        ButterKnife.bind(this, view);
        FormValidator formValidator = new FormValidator(tvSubmit);
        formValidator.addRule(new FormValidator.FieldRule(0, mEtTaxReason));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking rb_no_tax_id sets option "1" and enables submit whatever the text. Any
                // other choice sets "2" and enables submit only if the trimmed reason is
                // non-empty; for example, a reason of "  " leaves it disabled.
                if(checkedId == R.id.rb_no_tax_id) {
                    tvSubmit.setEnabled(true);
                    taxOption = "1";
                } else {
                    taxOption = "2";
                    tvSubmit.setEnabled(!StrUtils.isEmpty(mEtTaxReason.getText().toString().trim()));
                }
            }
        });


        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @OnClick(R.id.tv_submit_tax)
    void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_tax:
                // The reason is read and reported only when a listener exists. The dismiss after
                // the switch runs in every case, so without a listener the dialog just closes.
                if (listener != null) {
                    taxReason = mEtTaxReason.getText().toString().trim();
                    listener.onSubmit(taxOption, taxReason);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public interface TaxSubmitListener {
        /**
         * @param isSkip 1 表示非税收居民，2 表示跳过给出理由
         * @param reason 理由 string
         */
        void onSubmit(String isSkip, String reason);
    }

}
