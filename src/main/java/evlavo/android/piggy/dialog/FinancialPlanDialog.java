/*
 * Shows a dialog with two options, each of which hands the callback a new plan of type "1" or "2"
 * and then dismisses the dialog. The plan is bundled under "IT_BEAN", with the FragCustPlan class
 * name under "IT_FRAG_NAME"; the close icon only dismisses.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.piggy.frag.FragCustPlan;

import evlavo.android.piggy.R;

public class FinancialPlanDialog extends Dialog implements View.OnClickListener {

    private Context context;
    BundleResultCallback callback;

    public FinancialPlanDialog(Context context, int theme,BundleResultCallback callback) {
        super(context, theme);
        this.context = context;
        this.callback=callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_financial_plan);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvDes).setOnClickListener(this);
        findViewById(R.id.tvTake).setOnClickListener(this);
        // Touches outside do not close the dialog, so the close icon or one of the options is
        // needed to leave it.
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:

                dismiss();
                break;

            case R.id.tvDes:
                startCustPlan("1");
                break;

            case R.id.tvTake:
                startCustPlan("2");
                break;
        }
    }
    private void startCustPlan(String type){
        UpPlanInfo addPlanMdl = new UpPlanInfo();
        Bundle mbundle = new Bundle();
        addPlanMdl.setPlanType(type);
        mbundle.putString("IT_FRAG_NAME", FragCustPlan.class.getName());
        mbundle.putParcelable("IT_BEAN", addPlanMdl);
        // The bundle goes to the callback with code 6 before the dialog dismisses itself.
        callback.onResult(mbundle,6);
        dismiss();
    }
}
