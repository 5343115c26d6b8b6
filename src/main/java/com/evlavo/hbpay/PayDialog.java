/*
 * A PayBaseDialog that hands all its view work to a PayPanel built on the given fragment with the
 * lib_layout_hb_pay_dlg_new layout, and implements PayCallbacks by forwarding each call to that
 * panel. The nested Builder collects settings into a PayPanelBuilder; build creates the dialog and
 * applies them to its panel before anything is shown. show adds an optional callback fired shortly
 * after showing. initViews runs delegate.show from onCreate, so the panel's display step happens
 * when the dialog is first created, after applyTo has already configured it.
 */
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
        // Theme 0 is not pwdDialog, so a dialog made this way uses the left animation rather than
        // the bottom one.
        this(fragment, 0);
    }

    public PayDialog(Fragment fragment, int themeResId) {
        // The fragment's activity becomes the dialog's context, so the fragment has to be attached
        // when the dialog is constructed.
        super(fragment.getActivity(), themeResId);
        // The panel gets this dialog together with the layout, and the field is final, so every
        // callback below reaches the same panel.
        delegate = new PayPanel(fragment,this, R.layout.lib_layout_hb_pay_dlg_new);
    }


    @Override
    protected void initViews() {
        // This is reached through PayBaseDialog.onCreate, before setupWindow sizes the window.
        delegate.show();
    }
    @Override
    protected boolean handleBack() {
        // The panel's answer is returned straight to onKeyDown, so it alone decides whether the
        // back key is consumed.
        return delegate.handleBack();
    }
    @Override
    public void showPwdError(boolean showError) {
      delegate.showPwdError(showError);
    }
    @Override
    public void setPwdProgress(boolean showProgress) {
        delegate.setPwdProgress(showProgress);
    }
    @Override
    public View getFooterView() {
        // The footer follows whichever list is currently showing: the bank footer while the bank
        // list is visible and the piggy footer otherwise.
        return isBankShown() ? delegate.getBankFooterView() : delegate.getPiggyFooterView();
    }
    @Override
    public void setSubmitText(String text) {
      delegate.setSubmitText(text);
    }

    @Override
    public void setProtips(String text) {
      delegate.setProtips(text);
    }
    @Override
    public void setSubmitEnabled(boolean enabled) {
        delegate.setSubmitEnabled(enabled);
    }

    @Override
    public void togglePiggyStep() {
        delegate.togglePiggyStep();
    }

    @Override
    public void returnToPwdStep() {
        // The bank step view is always passed, whichever list was showing before.
        delegate.returnToPwdStep(delegate.getBankStepView());
    }

    @Override
    public void showSafeCheck() {
        // This always passes true.
        delegate.showSafeCheck(true);
    }
    @Override
    public void setSafeName(String name) {
        delegate.setSafeName(name);
    }
    @Override
    public void setSafeCardNo(String cardNo) {
        delegate.setSafeCardNo(cardNo);
    }
    @Override
    public void setHboneNo(String hboneNo) {
        delegate.setHboneNo(hboneNo);
    }


    @Override
    public void setSafeNameAndId(String name, String idNo) {
        delegate.setSafeNameAndId(name, idNo);
    }

    @Override
    public void setViewMode(ViewMode viewMode) {
        delegate.setViewMode(viewMode);
    }
    @Override
    public BaseAdapter getBankAdapter() {
        return delegate.getBankAdapter();
    }

    @Override
    public BaseAdapter getPiggyAdapter() {
        return  delegate.getPiggyAdapter();
    }
    @Override
    public boolean isBankShown() {
        return delegate.isBankShown();
    }

    @Override
    public void setSelection(Object obj, int position) {
       delegate.setSelection(obj, position);
    }
    @Override
    public TextView getUserHintView() {
        return delegate.getUserHintView();
    }
    @Override
    public void submit() {
        delegate.submit();
    }


    /**
     * Settings accumulate in a PayPanelBuilder and reach a panel only in build, so setters called
     * after build do not affect a dialog already built.
     */
    public static class Builder {
        private final PayPanelBuilder params;
        private final int theme;
        private ShowCallback showCallback;

        public Builder(Fragment fragment) {
            // pwdDialog is a real resource ID, so resolveDialogTheme returns it unchanged and
            // dialogs from this constructor get the bottom animation; the two-argument constructor
            // takes its theme without resolving it.
            this(fragment, resolveDialogTheme(fragment.getActivity(), R.style.pwdDialog));
        }

        public Builder(Fragment fragment, int theme) {
            params = new PayPanelBuilder(fragment);
            this.theme = theme;
        }
        private static int resolveDialogTheme(Context context, int resid) {
            // IDs below 0x01000000, such as 0, are treated as unset and replaced by the current
            // theme's alertDialogTheme; unless that resolves to pwdDialog, the dialog uses the
            // left animation.
            if (resid >= 0x01000000) {   // start of real resource IDs.
                return resid;
            } else {
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
                return outValue.resourceId;
            }
        }

        public Context getContext() {
            return params.context;
        }

        /**
         * All three icon settings are stored together, so an icon set with this call must also
         * state its position and visibility.
         */
        public Builder setTitleIcon(int titleIcon, boolean atStart,boolean visible) {
            params.titleIconAtStart = atStart;
            params.titleIconRes = titleIcon;
            params.titleIconVisible = visible;
            return this;
        }
        /**
         * The close mode is stored as given, including null; the panel reads it only when build
         * applies the params.
         */
        public Builder setCloseMode(NavIcon type) {
            this.params.closeMode = type;
            return this;
        }
        public Builder setPiggyAdapter(BaseAdapter adapter) {
            this.params.piggyAdapter = adapter;
            return this;
        }
        public Builder setBankAdapter(BaseAdapter adapter) {
            this.params.bankAdapter = adapter;
            return this;
        }
        /**
         * This group stores the bank, password and safe-check titles plus the right-hand text
         * separately, and they are copied to the panel only at build.
         */
        public Builder setBankTitle(String title) {
            params.bankTitle = title;
            return this;
        }

        public Builder setPwdTitle(String title) {
            params.pwdTitle = title;
            return this;
        }
        public Builder setSafeTitle(String title) {
            params.safeTitle = title;
            return this;
        }
        public Builder setRightText(String text) {
            params.rightText = text;
            return this;
        }

        public Builder setProtips(String text) {
            params.protipsText = text;
            return this;
        }

        /**
         * These three store the button's initial text, visibility and enabled state; setSubmitText
         * and setSubmitEnabled on the dialog change them after it has been built.
         */
        public Builder setSubmitText(String text) {
            params.submitText = text;
            return this;
        }
        public Builder setSubmitVisible(boolean visible) {
            params.submitVisible = visible;
            return this;
        }
        public Builder setSubmitEnabled(boolean enabled) {
            params.submitEnabled = enabled;
            return this;
        }
        public Builder setPiggyStepTitle(String title) {
            params.piggyStepTitle = title;
            return this;
        }
        public Builder setSkipNavigation(boolean skip) {
            params.skipNavigation = skip;
            return this;
        }

        /**
         * Each list has its own slot and pair of layout IDs, so bank and piggy extras can be set
         * independently.
         */
        public Builder setBankExtraViews(ExtraViewSlot slot, int headerResld, int footerResId) {
            params.bankExtraSlot = slot;
            params.bankHeaderId = headerResld;
            params.bankFooterId = footerResId;
            return this;
        }

        public Builder setPiggyExtraViews(ExtraViewSlot slot, int headerResld, int footerResId) {
            params.piggyExtraSlot = slot;
            params.piggyHeaderId = headerResld;
            params.piggyFooterId = footerResId;
            return this;
        }

        /**
         * The item and position are stored as a pair, and the dialog's setSelection can change
         * them later through the panel.
         */
        public Builder setSelection(Object item, int position) {
            final PayPanelBuilder p = params;
            p.selectedItem = item;
            p.selectedPosition = position;
            return this;
        }
        /**
         * Like the other safe-check setters, this only records the value in params;
         * setSafeNameAndId on the dialog sets name and ID together after build.
         */
        public Builder setSafeName(String name) {
            final PayPanelBuilder p = params;
            p.safeName = name;
            return this;
        }
        public Builder setHboneNo(String hboneNo) {
            final PayPanelBuilder p = params;
            p.hboneNo = hboneNo;
            return this;
        }
        public Builder setSafeCardNo(String cardNo) {
            final PayPanelBuilder p = params;
            p.safeCardNo = cardNo;
            return this;
        }
        public Builder setSafeIdNo(String idNo) {
            final PayPanelBuilder p = params;
            p.safeIdNo = idNo;
            return this;
        }
        public Builder setViewMode(ViewMode mode) {
            params.viewMode = mode;
            return this;
        }
        /**
         * Each listener setter stores one listener in params, and calling it again replaces the
         * earlier one rather than adding a second.
         */
        public Builder setCompleteListener(CompleteListener listener) {
            final PayPanelBuilder p = params;
            p.completeListener = listener;
            return this;
        }
        public Builder setItemClickListener(ItemClickListener listener) {
            final PayPanelBuilder p = params;
            p.itemClickListener = listener;
            return this;
        }
        public Builder setLauncherListener(LauncherListener listener) {
            final PayPanelBuilder p = params;
            p.launcherListener = listener;
            return this;
        }
        public Builder setSubmitListener(SubmitListener listener) {
            final PayPanelBuilder p = params;
            p.submitListener = listener;
            return this;
        }
        public Builder setStepBackListener(StepBackListener listener) {
            final PayPanelBuilder p = params;
            p.stepBackListener = listener;
            return this;
        }
        public Builder setDismissListener(DismissListener listener) {
            final PayPanelBuilder p = params;
            p.dismissListener = listener;
            return this;
        }
        public Builder setPwdListener(PwdListener listener) {
            final PayPanelBuilder p = params;
            p.pwdListener = listener;
            return this;
        }
        /**
         * The show callback stays on the builder rather than in params, so only show uses it and
         * build ignores it.
         */
        public Builder setShowCallback(ShowCallback callback) {
            showCallback = callback;
            return this;
        }

        public PayDialog build() {
            // Each call creates a new dialog from the current params and theme, so one builder can
            // produce several dialogs.
            final PayDialog dialog = new PayDialog(params.fragment,theme);
            params.applyTo(dialog.delegate);
            return dialog;
        }

        public PayDialog show() {
            final PayDialog dialog = build();
            // The first show triggers onCreate, which runs initViews and then the panel's display
            // step.
            dialog.show();
            if (null != showCallback) {
                // A Handler made without a Looper binds to the calling thread, so show must run on
                // a thread that has one, normally the main thread. onShown fires a fixed 100 ms
                // later, whether or not the window has finished appearing.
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
