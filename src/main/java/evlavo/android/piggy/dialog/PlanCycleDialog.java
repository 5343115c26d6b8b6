/*
 * Shows a two-choice menu for how often a plan repeats and hands the choice on to a follow-up
 * picker. The once option opens DatePickDialog and the monthly option opens MonthDayPickDialog.
 * Each gets the same context, planDate and listener, so the date the user finally picks reaches
 * the caller through that listener rather than through this dialog.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import evlavo.android.piggy.R;

public class PlanCycleDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public static final String ONCE_CODE = "1";
    public static final String EACH_MONTH_CODE = "2";

    /**
     * Prefix for monthly values; PlanDataPickDialog builds strings such as 每月15日 from it and
     * parses them back.
     */
    public static String MONTH_LABEL = "每月";

    private String planDate;

    private MonthDayPickDialog.OnDateSelectListener listener;

    public PlanCycleDialog(Context context, String planDate, MonthDayPickDialog.OnDateSelectListener listener) {
        super(context, R.style.uMengDialog);
        this.context = context;
        this.listener = listener;
        this.planDate = planDate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_cycle);

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvOnlyOnce).setOnClickListener(this);
        findViewById(R.id.tvEachMonth).setOnClickListener(this);

        // The back key can still cancel the dialog; only taps outside the window are ignored.
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvOnlyOnce:
                //create date dialog
                DatePickDialog datePickDialog =
                        new DatePickDialog(context, planDate, listener);
                // The follow-up picker is shown first, then this dialog closes, so the picker
                // replaces it on screen.
                datePickDialog.show();
                dismiss();
                break;
            case R.id.tvEachMonth:
                MonthDayPickDialog monthDayDialog =
                        new MonthDayPickDialog(context, planDate, listener);
                monthDayDialog.show();
                dismiss();
                break;
        }
    }
}
