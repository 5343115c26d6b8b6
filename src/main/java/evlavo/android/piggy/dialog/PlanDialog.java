/*
 * A confirmation dialog with an optional title, content and two buttons, built through
 * PlanDialogBuilder. The builder only collects values. The private constructor fills defaults (取消,
 * 确定 and listeners that just dismiss), and onCreate inflates the layout and writes the values into
 * the views. A button tap clears the dismiss listener, dismisses, then calls that button's
 * listener with which set to 0.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

public class PlanDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private CharSequence title;
    private CharSequence content;

    private CharSequence cancelText;
    private CharSequence sureText;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView cancelButton;
    private TextView sureButton;

    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener sureListener;

    /**
     * Leaves the title, texts and both listeners null; only the builder path fills in defaults.
     */
    public PlanDialog(Context context) {
        super(context);
        this.context = context;
    }

    private PlanDialog(PlanDialogBuilder builder) {
        super(builder.context);
        context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.cancelText = builder.cancelText;
        this.sureText = builder.sureText;
        this.cancelListener = builder.cancelListener;
        this.sureListener = builder.sureListener;
        if (cancelText == null) {
            cancelText = "取消";
        }
        if (sureText == null) {
            sureText = "确定";
        }
        if (cancelListener == null) {
            // The default listener detaches the dismiss listener before dismissing, so the dismiss
            // listener is not notified.
            cancelListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PlanDialog.this.setOnDismissListener(null);
                    dialog.dismiss();
                }
            };
        }
        if (sureListener == null) {
            sureListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PlanDialog.this.setOnDismissListener(null);
                    dialog.dismiss();
                }
            };
        }
        this.setOnDismissListener(builder.dismissListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉默认的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lay_dialog_plan);

        // 设置对话框大小
        WindowManager.LayoutParams a = getWindow().getAttributes();
        int screenWidth = SysUtils.getWidth(getContext());
        // Width is about 90% of the screen, dividing first: 1080 px gives 108 * 9 = 972. The
        // integer division drops any remainder, so 1085 px also gives 972.
        a.width = screenWidth / 10 * 9;
        getWindow().setAttributes(a);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        cancelButton = (TextView) findViewById(R.id.tvSure1);
        sureButton = (TextView) findViewById(R.id.tvSure2);

        // Without a title the content takes its place, with larger dark text and a 20dp bottom
        // margin.
        if (isTitleEmpty()) {
            tvTitle.setVisibility(View.GONE);

            tvContent.setTextSize(18);
            tvContent.setTextColor(0xff1a1a1a);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    DensityUtils.dip2px(20));

        }

        tvTitle.setText(title);
        tvContent.setText(content);
        cancelButton.setText(cancelText);
        sureButton.setText(sureText);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * Only null counts as no title; an empty string keeps the title view visible.
     */
    public boolean isTitleEmpty() {
        return title == null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure1:
                // Because the dismiss listener is cleared before dismiss, a button tap never
                // reaches it; only other dismissals, such as the back key or an outside tap, do.
                setOnDismissListener(null);
                dismiss();
                cancelListener.onClick(PlanDialog.this, 0);
                break;
            case R.id.tvSure2:
                setOnDismissListener(null);
                dismiss();
                sureListener.onClick(PlanDialog.this, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Collects values through chained setters. Unset texts and listeners stay null until build
     * passes them to the constructor, which fills in the defaults.
     */
    public static final class PlanDialogBuilder {
        private Context context;

        private CharSequence title;
        private CharSequence content;

        private CharSequence cancelText;
        private CharSequence sureText;

        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener sureListener;

        private DialogInterface.OnDismissListener dismissListener;

        public PlanDialogBuilder(Context context) {
            this.context = context;
        }

        public PlanDialogBuilder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public PlanDialogBuilder setSureListener(DialogInterface.OnClickListener sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public PlanDialogBuilder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public PlanDialogBuilder setSureText(CharSequence sureText) {
            this.sureText = sureText;
            return this;
        }

        public PlanDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public PlanDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public PlanDialog build() {
            PlanDialog dialog = new PlanDialog(this);
            return dialog;
        }
    }

}
