/*
 * Writes the user's answer into the CrsInfo inside the UserCertInfo that arrives as IT_ENTITY.
 * Each path fills the three tax fields so that only one side is set: either the number, or the
 * skip flag with its reason. goBindCard then puts the CrsInfo back into the entity and sends the
 * entity on to the card step. That step's OK result is returned as this page's own result.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavo.datalib.entity.crs.CrsInfo;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.frag.acctnew.FragAccountOpenStep3;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.databinding.FragAccountTaxStep2LayoutBinding;
import evlavo.android.piggy.dialog.FragAccountTaxDlg;

/**
 * Second step of the tax-residency form: the taxpayer number of the tax country, or the reason
 * none is given (FragAccountTaxDlg), and the declaration; then the opening goes on to binding a
 * card (FragAccountOpenStep3), whose result is handed back to the first step.
 */
public class FragAccountTaxStep2 extends AbsPiggyFrag implements FragAccountTaxDlg.TaxSubmitListener {
    /**
     * The request code for the card step; onActivityResult matches on it.
     */
    private static final int REQUEST_BIND_CARD = 0xCC;

    private FragAccountTaxStep2LayoutBinding binding;
    /**
     * Both start empty, so goBindCard has objects to fill even when no IT_ENTITY arrives.
     */
    private UserCertInfo userCertInfo = new UserCertInfo();
    private CrsInfo crsInfo = new CrsInfo();

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_tax_step2_layout;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedData) {
        binding = FragAccountTaxStep2LayoutBinding.bind(view);
        // The button starts disabled and is handed to the FormValidator, whose rules cover the
        // tax-id field and the agreement box.
        binding.tvSubmit.setEnabled(false);
        new FormValidator(binding.tvSubmit).addRule(new FormValidator.FieldRule(0, binding.etInputTaxid))
                .addRule(new FormValidator.FieldRule(0, binding.cbAgree));
        binding.tvTaxSign.setText("本人确认上述信息真实、准确和完整，且当这些信息发生变更时，将在30日内通知贵机构。");
        binding.tvSubmit.setOnClickListener(this);
        binding.tvNoTaxid.setOnClickListener(this);
    }

    @Override
    protected void parseArgment(Bundle data) {
        // Only a non-null IT_ENTITY replaces the default, and its CrsInfo only when it has one;
        // otherwise the fresh CrsInfo is attached later by goBindCard.
        if (data != null && data.getParcelable("IT_ENTITY") != null) {
            userCertInfo = data.getParcelable("IT_ENTITY");
            if (userCertInfo.getCrsInfo() != null) {
                crsInfo = userCertInfo.getCrsInfo();
            }
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                String taxId = binding.etInputTaxid.getText().toString().trim();
                // The number is trimmed first, so a field of spaces counts as empty.
                if (StrUtils.isEmpty(taxId)) {
                    pop("请输入纳税人识别号", false);
                    return true;
                }
                crsInfo.setIndiTaxIdentNum(taxId);
                // Clears the no-number fields, so a reason from an earlier dialog answer is not
                // sent along with a number.
                crsInfo.setIndiTaxUnProvide("");
                crsInfo.setIndiTaxUnReason("");
                goBindCard();
                return true;
            case R.id.tv_no_taxid:
                FragAccountTaxDlg dlg = FragAccountTaxDlg.newInstance();
                dlg.setListener(this);
                dlg.show(getChildFragmentManager(), "FragAccountTaxDlg");
                return true;
        }
        return super.onXmlBtClick(v);
    }

    /** From FragAccountTaxDlg: no taxpayer number, for the reason chosen there. */
    @Override
    public void onSubmit(String isSkip, String reason) {
        // The dialog path goes around the submit button, so the declaration box is checked here as
        // well.
        if (!binding.cbAgree.isChecked()) {
            pop("请先阅读并确认声明", false);
            return;
        }
        // Mirrors the submit path: the number is cleared, and the dialog's skip flag and reason
        // are stored.
        crsInfo.setIndiTaxIdentNum("");
        crsInfo.setIndiTaxUnProvide(isSkip);
        crsInfo.setIndiTaxUnReason(reason);
        goBindCard();
    }

    private void goBindCard() {
        // The CrsInfo is attached before the entity is parceled, since the entity may have arrived
        // without one.
        userCertInfo.setCrsInfo(crsInfo);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountOpenStep3.class.getName());
        bundle.putParcelable("IT_ENTITY", userCertInfo);
        // Launched with REQUEST_BIND_CARD, so the card step's outcome comes back to
        // onActivityResult.
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_BIND_CARD, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other outcome leaves this page open, so the answer can be changed and sent again.
        if (requestCode == REQUEST_BIND_CARD && resultCode == Activity.RESULT_OK) {
            // Passes the card step's extras on unchanged as this page's OK result.
            IntentLauncher.finishOk(this, IntentLauncher.extrasOf(intent));
        }
    }

    @Override
    public String getFragTitle() {
        return "税收居民信息";
    }
}
