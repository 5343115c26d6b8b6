/*
 * A two-button confirmation dialog, created through RatioDialogBuilder, whose texts can be
 * replaced after it is built. The constructor copies the builder's values and applies defaults: 取消
 * and 确定, a submit listener that only dismisses, and no cancelling unless the builder enabled it.
 * onCreate sizes the window and calls bindViews, which applies the title, content, button texts
 * and layout. The text setters and updateTexts call bindViews again to refresh the views. The
 * cancel button is shown only when a cancel listener was supplied.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

public class RatioDialog extends Dialog implements View.OnClickListener {

    /**
     * Equal to the fallback texts the constructor writes when no text is given.
     */
    public static final String DEFAULT_SURE_TEXT = "确定";
    public static final String DEFAULT_CANCEL_TEXT = "取消";

    private Context context;
    private CharSequence title;
    private CharSequence content;

    private CharSequence submitText;
    private CharSequence cancelText;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSubmit;
    private TextView tvCancel;

    private DialogInterface.OnClickListener submitListener;
    private DialogInterface.OnClickListener cancelListener;

    /**
     * The initial true never survives construction, because the constructor overwrites it with the
     * builder's value.
     */
    private boolean cancelable = true;

    /**
     * Set by show and never reset; updateTexts uses it to decide whether the views exist to
     * rebind.
     */
    private boolean shown;

    private RatioDialog(Context context) {
        super(context);
    }

    private RatioDialog(RatioDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.submitListener = builder.submitListener;
        this.cancelListener = builder.cancelListener;
        // The builder defaults cancelable to false, so back and outside taps are blocked unless
        // setCancelable(true) is called.
        this.cancelable = builder.cancelable;

        if (cancelText == null) {
            cancelText = "取消";
        }
        if (submitText == null) {
            submitText = "确定";
        }
        if (!this.cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        // Only submit gets a default listener; a null cancel listener makes bindViews hide the
        // cancel button.
        if (submitListener == null) {
            submitListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RatioDialog.this.setOnDismissListener(null);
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
        setContentView(R.layout.lay_dialog_ratio);

        // 设置对话框大小
        WindowManager.LayoutParams a = getWindow().getAttributes();
        int screenWidth = SysUtils.getWidth(getContext());
        // Same 90% width as the other dialogs: 1080 px gives 108 * 9 = 972.
        a.width = screenWidth / 10 * 9;
        getWindow().setAttributes(a);
        bindViews();
    }

    /**
     * Can run more than once. Each call looks up the views again and reapplies the texts, layout
     * changes and click listeners from the fields, so onCreate must have set the content first.
     */
    private void bindViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        if (isTitleEmpty()) {
            tvTitle.setVisibility(View.GONE);

            tvContent.setTextSize(18);
            tvContent.setTextColor(0xff1a1a1a);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    DensityUtils.dip2px(20));
            // setLayoutParams is called again so the view takes up the changed bottom margin.
            tvContent.setLayoutParams(layoutParams);


        }

        // With no cancel listener the submit button fills the row alone: weight 1, centered and
        // with no left margin.
        if (isCancelListenerEmpty()) {
            tvCancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSubmit.getLayoutParams();
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = 0;
            tvSubmit.setLayoutParams(layoutParams);
        }

        tvTitle.setText(title);
        tvContent.setText(content);
        tvSubmit.setText(submitText);
        tvCancel.setText(cancelText);

        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Lets link spans in the content respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * These setters rebind at once, so they expect the dialog to have been created, because
     * bindViews looks up views in the set content.
     */
    public void setContent(String s) {
        content = s;
        bindViews();
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
        bindViews();
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        bindViews();
    }

    /**
     * Listener setters do not rebind, so a cancel listener set here does not bring back a cancel
     * button that bindViews has already hidden.
     */
    public void setSubmitListener(DialogInterface.OnClickListener listener) {
        this.submitListener = listener;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Stores all four texts but rebinds only after show has run. Before that, onCreate picks up
     * the new values when the dialog is first created.
     */
    public void updateTexts(String title, String content, CharSequence submitText,
                            CharSequence cancelText) {
        this.title = title;
        this.content = content;
        this.submitText = submitText;
        this.cancelText = cancelText;
        if (shown) {
            bindViews();
        }
    }

    private boolean isCancelListenerEmpty() {
        return cancelListener == null;
    }


    public boolean isTitleEmpty() {
        return title == null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The order here is dismiss, then the button's listener, then clearing the dismiss
            // listener. Cancel is null-checked because it has no default.
            case R.id.tv_cancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(RatioDialog.this, 0);
                }
                setOnDismissListener(null);
                break;
            case R.id.tv_submit:
                dismiss();
                submitListener.onClick(RatioDialog.this, 0);
                setOnDismissListener(null);
                break;
            default:
                break;
        }

    }

    /**
     * Records that show ran; shown stays true after dismiss.
     */
    @Override
    public void show() {
        super.show();
        shown = true;
    }

    /**
     * Collects values through chained setters. setContext can replace the context given to the
     * constructor, and build passes everything to the private RatioDialog constructor.
     */
    public static final class RatioDialogBuilder {
        private Context context;

        private CharSequence title;
        private CharSequence content;

        private CharSequence submitText;
        private CharSequence cancelText;

        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener submitListener;

        private DialogInterface.OnDismissListener dismissListener;
        private boolean cancelable;

        public RatioDialogBuilder(Context context) {
            this.context = context;
        }

        public RatioDialogBuilder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public RatioDialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public RatioDialogBuilder setSubmitListener(DialogInterface.OnClickListener submitListener) {
            this.submitListener = submitListener;
            return this;
        }

        public RatioDialogBuilder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public RatioDialogBuilder setSubmitText(CharSequence sureText) {
            this.submitText = sureText;
            return this;
        }

        public RatioDialogBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public RatioDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public RatioDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RatioDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public RatioDialog build() {
            RatioDialog dialog = new RatioDialog(this);
            return dialog;
        }
    }

}
