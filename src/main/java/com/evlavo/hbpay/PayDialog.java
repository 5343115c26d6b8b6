package com.evlavo.hbpay;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlavo.hbpay.PayPanel.PayPanelBuilder;

public class PayDialog extends PayBaseDialog implements PayCallbacks {

    final PayPanel delegate;

    public PayDialog(Fragment fragment) {
        // A theme of 0 is not pwdDialog, so PayBaseDialog uses the left-side animation, not the
        // bottom one.
        this(fragment, 0);
    }

    public PayDialog(Fragment fragment, int themeResId) {
        // The fragment must be attached; getActivity() returning null would give the dialog a null
        // context.
        super(fragment.getActivity(), themeResId);
        // All real content and state live in PayPanel; the PayCallbacks methods below only forward
        // to it.
        delegate = new PayPanel(fragment,this, R.layout.lib_layout_hb_pay_dlg_new);
    }


    @Override
    protected void initViews() {
        // Called from onCreate, so the panel is shown once per dialog creation, before
        // setupWindow.
        delegate.show();
    }
    @Override
    protected boolean handleBack() {
        return delegate.handleBack();
    }
    @Override
    public void setTitleVisible(boolean visible) {
      delegate.showPwdError(visible);
    }
    @Override
    public void setButtonsVisible(boolean visible) {
        delegate.setPwdProgress(visible);
    }
    @Override
    public View getContentView() {
        // Returns the bank footer while the bank step is shown, otherwise the piggy footer.
        return isCustomLayout() ? delegate.getBankFooterView() : delegate.getPiggyFooterView();
    }
    @Override
    public void setTitle(String title) {
      delegate.setSubmitText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
      delegate.setProtips(subtitle);
    }
    @Override
    public void setProgressVisible(boolean visible) {
        delegate.setSubmitEnabled(visible);
    }

    @Override
    public void refresh() {
        delegate.togglePiggyStep();
    }

    @Override
    public void reload() {
        // Returns to the password step starting from the current bank step view.
        delegate.returnToPwdStep(delegate.getBankStepView());
    }

    @Override
    public void showLoading() {
        delegate.showSafeCheck(true);
    }
    @Override
    public void setLeftButtonText(String text) {
        delegate.setSafeName(text);
    }
    @Override
    public void setRightButtonText(String text) {
        delegate.setSafeCardNo(text);
    }
    @Override
    public void setMessage(String message) {
        delegate.setHboneNo(message);
    }


    @Override
    public void setButtonTexts(String left, String right) {
        delegate.setSafeNameAndId(left, right);
    }

    @Override
    public void setListener(ViewMode viewMode) {
        delegate.setViewMode(viewMode);
    }
    @Override
    public BaseAdapter getAdapter() {
        return delegate.getBankAdapter();
    }

    @Override
    public BaseAdapter getSecondAdapter() {
        return  delegate.getPiggyAdapter();
    }
    @Override
    public boolean isCustomLayout() {
        return delegate.isBankShown();
    }

    @Override
    public void setSelection(Object obj, int position) {
       delegate.setSelection(obj, position);
    }
    @Override
    public TextView getMessageView() {
        return delegate.getUserHintView();
    }
    @Override
    public void clearItems() {
        // Despite the name, this triggers submit on the panel.
        delegate.submit();
    }


    public static class Builder {
        private final PayPanelBuilder params;
        private final int theme;
        private ShowCallback showCallback;

        public Builder(Fragment fragment) {
            // pwdDialog is a real resource id, so resolveDialogTheme returns it unchanged and the
            // bottom animation is used.
            this(fragment, resolveDialogTheme(fragment.getActivity(), R.style.pwdDialog));
        }

        public Builder(Fragment fragment, int theme) {
            params = new PayPanelBuilder(fragment);
            this.theme = theme;
        }
        private static int resolveDialogTheme(Context context, int resid) {
            // Ids at or above 0x01000000 are real resources and used as given; smaller values fall
            // back to the theme's alertDialogTheme.
            if (resid >= 0x01000000) {   // start of real resource IDs.
                return resid;
            } else {
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
                // Becomes 0 when the attribute is not set, which then selects the left-side
                // animation.
                return outValue.resourceId;
            }
        }

        public Context getContext() {
            return params.context;
        }

        public Builder setStyle(int titleIcon, boolean centered,boolean visible) {
            // The centered argument is stored as titleIconAtStart.
            params.titleIconAtStart = centered;
            params.titleIconRes = titleIcon;
            params.titleIconVisible = visible;
            return this;
        }
        public Builder setOnSelectListener(NavIcon type) {
            this.params.closeMode = type;
            return this;
        }
        /**
         * setAdapter fills the piggy adapter and setSecondAdapter the bank adapter; the dialog's
         * getAdapter returns the bank one, so the two pairs are crossed.
         */
        public Builder setAdapter(BaseAdapter adapter) {
            this.params.piggyAdapter = adapter;
            return this;
        }
        public Builder setSecondAdapter(BaseAdapter adapter) {
            this.params.bankAdapter = adapter;
            return this;
        }
        public Builder setTitle(String title) {
            params.bankTitle = title;
            return this;
        }

        public Builder setSubtitle(String title) {
            params.pwdTitle = title;
            return this;
        }
        public Builder setHint(String hint) {
            params.safeTitle = hint;
            return this;
        }
        public Builder setContentText(String text) {
            params.rightText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            params.protipsText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            params.submitText = text;
            return this;
        }
        /**
         * These setters store into fields named differently from themselves (submitVisible,
         * submitEnabled); PayPanel reads the stored field names.
         */
        public Builder setCancelableOnTouch(boolean visible) {
            params.submitVisible = visible;
            return this;
        }
        public Builder setCancelableOnBack(boolean cancelable) {
            params.submitEnabled = cancelable;
            return this;
        }
        public Builder setMessage(String msg) {
            params.piggyStepTitle = msg;
            return this;
        }
        public Builder setVisibleFlag(boolean value) {
            params.skipNavigation = value;
            return this;
        }

        public Builder setLeftListener(ExtraViewSlot preview, int headerResld, int footerResId) {
            params.bankExtraSlot = preview;
            params.bankHeaderId = headerResld;
            params.bankFooterId = footerResId;
            return this;
        }

        public Builder setRightListener(ExtraViewSlot preview, int headerResld, int footerResId) {
            params.piggyExtraSlot = preview;
            params.piggyHeaderId = headerResld;
            params.piggyFooterId = footerResId;
            return this;
        }

        public Builder setExtra(Object extra, int extraResId) {
            final PayPanelBuilder p = params;
            p.selectedItem = extra;
            // extraResId is used as the selected position, not as a resource id.
            p.selectedPosition = extraResId;
            return this;
        }
        public Builder setFooter(String str) {
            final PayPanelBuilder p = params;
            p.safeName = str;
            return this;
        }
        public Builder setNote(String str) {
            final PayPanelBuilder p = params;
            p.hboneNo = str;
            return this;
        }
        public Builder setHeader(String str) {
            final PayPanelBuilder p = params;
            p.safeCardNo = str;
            return this;
        }
        public Builder setIcon(String str) {
            final PayPanelBuilder p = params;
            p.safeIdNo = str;
            return this;
        }
        public Builder setConfirmListener(ViewMode listener) {
            params.viewMode = listener;
            return this;
        }
        public Builder setCancelListener(CompleteListener listener) {
            final PayPanelBuilder p = params;
            p.completeListener = listener;
            return this;
        }
        public Builder setItemListener(ItemClickListener listener) {
            final PayPanelBuilder p = params;
            p.itemClickListener = listener;
            return this;
        }
        public Builder setKeyListener(LauncherListener listener) {
            final PayPanelBuilder p = params;
            p.launcherListener = listener;
            return this;
        }
        public Builder setShowListener(SubmitListener listener) {
            final PayPanelBuilder p = params;
            p.submitListener = listener;
            return this;
        }
        public Builder setCheckListener(StepBackListener listener) {
            final PayPanelBuilder p = params;
            p.stepBackListener = listener;
            return this;
        }
        public Builder setTouchListener(DismissListener listener) {
            final PayPanelBuilder p = params;
            p.dismissListener = listener;
            return this;
        }
        public Builder setDismissListener(PwdListener listener) {
            final PayPanelBuilder p = params;
            p.pwdListener = listener;
            return this;
        }
        public Builder setShowCallback(ShowCallback callback) {
            showCallback = callback;
            return this;
        }

        public PayDialog build() {
            final PayDialog dialog = new PayDialog(params.fragment,theme);
            // Builder values are pushed into the panel before show(), so they are in place when
            // onCreate calls initViews.
            params.applyTo(dialog.delegate);
            return dialog;
        }

        public PayDialog show() {
            final PayDialog dialog = build();
            dialog.show();
            if (null != showCallback) {
                // onShown fires about 100ms after show() on the calling thread's Looper, so show()
                // must be called from a Looper thread such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCallback.onShown();
                    }
                }, 100);

            }
            return dialog;
        }

        public interface ShowCallback {
             void onShown();
        }
    }
}
