/*
 * Runs a multi-step payment panel inside a host dialog: a selection step holding a bank list and a
 * piggy list, a password step driven by a custom keyboard, and a safe-check step inflated from a
 * ViewStub on first use. PayPanelBuilder collects options and applyTo copies the set ones into the
 * panel's fields; show() then loads animations, installs the root view, binds views and reads
 * those fields to pick the starting step from viewMode. After that, button clicks, list taps,
 * password completion and handleBack move between steps with slide animations, update the title,
 * title icon and close/back icon, and fire the registered listeners.
 */
package com.evlavo.hbpay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.evlavo.hbpay.widget.PasswordInputListener;
import com.evlavo.hbpay.widget.PasswordInputView;
import com.evlavo.hbpay.widget.PiggyKeyBoard;
import com.evlavo.hbpay.widget.SafeCheckView;

/**
 * Manages the pay panel step state machine and UI orchestration.
 */
public class PayPanel implements View.OnClickListener, AdapterView.OnItemClickListener, PasswordInputListener {
    /**
     * The fragment's Activity; bindPwdStep casts it to Activity to attach the keyboard.
     */
    private Context context;
    private PayBaseDialog host;

    private View rootView;
    /**
     * Public; togglePiggyStep swaps this layout with piggyListLayout, and isBankShown reads its
     * visibility.
     */
    public View bankListLayout;
    public View piggyListLayout;
    private View bankStepView;
    private View pwdStepView;
    private View progressView;
    private View pwdInputLayout;

    /**
     * Index into the adapter's own data with list header rows already subtracted; onComplete
     * passes it with selectedItem to pwdListener.
     */
    private int selectedPosition;
    private Object selectedItem;

    private ImageView closeButton;
    private TextView bankTitleLabel;
    private TextView protipsView;
    private TextView userHintView;
    private TextView rightButton;
    private TextView forgetPwdView;
    private TextView pwdErrorView;
    private PasswordInputView passwordInput;
    private PiggyKeyBoard keyboard;
    private ListView bankList;
    private ListView piggyList;
    private LinearLayout bankContainer;
    private LinearLayout piggyContainer;
    private SafeCheckView safeCheckView;
    private TextView submitButton;

    private BaseAdapter bankAdapter;
    private BaseAdapter piggyAdapter;

    private View bankHeaderView;
    private View bankFooterView;
    private View piggyHeaderView;
    private View piggyFooterView;

    /**
     * Cached so values set before show() reach the submit button when applyViewMode runs.
     */
    private boolean submitVisible = true;
    private boolean submitEnabled = true;
    /**
     * When true, submit() only fires submitListener and never changes steps.
     */
    private boolean skipNavigation;
    private boolean titleIconAtStart;
    private boolean titleIconVisible;

    private String rightText;
    private String protipsText;
    private String bankTitle;
    private String pwdTitle = PayCallbacks.defaultPwdTitle;
    private String safeTitle = PayCallbacks.defaultSafeTitle;
    private String piggyStepTitle;
    private String submitText;
    private String safeName;
    private String safeIdNo;
    private String safeCardNo;
    private String hboneNo;

    private Drawable titleIcon;

    private Animation animLeftToLeft;
    private Animation animRightToLeft;
    private Animation animLeftToRight;
    private Animation animLeftToLeftIn;

    private PayCallbacks.ViewMode viewMode = PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW;
    private PayCallbacks.NavIcon closeMode = PayCallbacks.NavIcon.CLOSE;
    /**
     * Changes only in togglePiggyStep; backToStep and handleBack read it to restore the right list
     * title and icon.
     */
    private PayCallbacks.PiggyStep stepMode = PayCallbacks.PiggyStep.STEP_BANK_TO_PWD;
    /**
     * Null means no extra views are added to that list.
     */
    private PayCallbacks.ExtraViewSlot bankExtraSlot;
    private PayCallbacks.ExtraViewSlot piggyExtraSlot;

    private PayCallbacks.LauncherListener launcherListener;
    private PayCallbacks.SubmitListener submitListener;
    private PayCallbacks.PwdListener pwdListener;
    private PayCallbacks.ItemClickListener itemClickListener;
    private PayCallbacks.CompleteListener completeListener;
    private PayCallbacks.StepBackListener stepBackListener;
    private PayCallbacks.DismissListener dismissListener;

    /**
     * Inflates with a null parent, so the layout's root params take effect only once show() makes
     * it the dialog's content view.
     */
    public PayPanel(Fragment fragment, PayBaseDialog host, int rootViewId) {
        this.context = fragment.getActivity();
        this.host = host;
        this.rootView = LayoutInflater.from(context).inflate(rootViewId, null);
    }

    public PayPanel(Fragment fragment, PayBaseDialog host, View rootView) {
        this.context = fragment.getActivity();
        this.host = host;
        this.rootView = rootView;
    }

    /**
     * Animations load first so later step changes can use them; views are bound after
     * setContentView, and bindViews ends with applyViewMode, which reads every field the builder
     * set.
     */
    protected void show() {
        loadAnimations();
        host.setContentView(rootView);
        bindViews();
    }

    /**
     * applyViewMode comes last because it touches the submit button, both step views and possibly
     * the safe-check view, all bound by the two calls above.
     */
    private void bindViews() {
        bankStepView = rootView.findViewById(R.id.lay_hb_pay_step_bank_select);
        setupBankStep();
        pwdStepView = rootView.findViewById(R.id.lay_hb_pay_step_pwd);
        bindPwdStep();
        applyViewMode();
    }

    /**
     * The top bar is bound first because setTitleDrawable and updateCloseIcon below use its title
     * label and close button.
     */
    private void setupBankStep() {
        bindTopBar();
        bindBankList();
        submitButton = (TextView) bankStepView.findViewById(R.id.tv_hb_pay_submit);
        submitButton.setOnClickListener(this);
        bankList.setOnItemClickListener(this);
        piggyList.setOnItemClickListener(this);
        setTitleDrawable(titleIconVisible);
        updateCloseIcon(closeMode);
        setupAdapters();
    }

    /**
     * Extra header views are added before setAdapter, the order older ListView versions require
     * for headers; a null adapter leaves that list empty.
     */
    private void setupAdapters() {
        addBankExtraViews();
        addPiggyExtraViews();
        if (bankAdapter != null) {
            bankList.setAdapter(bankAdapter);
        }
        if (piggyAdapter != null) {
            piggyList.setAdapter(piggyAdapter);
        }
    }

    private void bindTopBar() {
        closeButton = (ImageView) rootView.findViewById(R.id.iv_hb_pay_close);
        bankTitleLabel = (TextView) rootView.findViewById(R.id.tv_hb_pay_title);
        rightButton = (TextView) rootView.findViewById(R.id.tv_hb_pay_right);
        closeButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Only text set before show() is applied here; later changes go through setRightText.
        if (rightText != null) {
            rightButton.setText(textOrEmpty(rightText));
        }
    }

    private void bindBankList() {
        bankList = (ListView) bankStepView.findViewById(R.id.lv_hb_pay_bank);
        bankListLayout = bankStepView.findViewById(R.id.layout_pay_bank_list);
        bankContainer = (LinearLayout) bankStepView.findViewById(R.id.lay_hb_pay_bank_container);
        piggyListLayout = bankStepView.findViewById(R.id.layout_pay_piggy_list);
        piggyList = (ListView) bankStepView.findViewById(R.id.lv_hb_pay_piggy);
        piggyContainer = (LinearLayout) bankStepView.findViewById(R.id.lay_hb_pay_piggy_container);
    }

    private void bindPwdStep() {
        pwdInputLayout = pwdStepView.findViewById(R.id.lay_input_pwd);
        userHintView = (TextView) pwdStepView.findViewById(R.id.tv_user_hint_msg);
        pwdErrorView = (TextView) pwdStepView.findViewById(R.id.tv_pwd_err_msg);
        passwordInput = (PasswordInputView) pwdStepView.findViewById(R.id.trade_wechatpwd);
        forgetPwdView = (TextView) pwdStepView.findViewById(R.id.tv_hb_pay_forget_pwd);
        keyboard = (PiggyKeyBoard) pwdStepView.findViewById(R.id.keyboard_view);
        progressView = pwdStepView.findViewById(R.id.lay_hb_pay_progress);
        protipsView = (TextView) pwdStepView.findViewById(R.id.tv_hb_pay_protips);
        if (protipsText != null) {
            protipsView.setText(textOrEmpty(protipsText));
        }

        // Links the custom keyboard to the password field, then registers this panel for
        // onComplete once the input is full.
        keyboard.setEdiText(passwordInput);
        keyboard.bindEditText((Activity) context, passwordInput);
        passwordInput.setOnInputComplete(this);
        forgetPwdView.setOnClickListener(this);
    }

    /**
     * The stub is inflated once and kept in safeCheckView, since the stub leaves the hierarchy
     * after inflating; each call reapplies the hbone number and identity fields and replaces the
     * completion callback.
     */
    protected void showSafeCheck(boolean animate) {
        if (safeCheckView == null) {
            safeCheckView = (SafeCheckView) ((ViewStub) rootView.findViewById(R.id.sub_hb_pay_step_safe_view)).inflate();
        }
        // False when the safe view is the starting screen (MODE_PAY_SAFTY_NO_CARD_VIEW), so
        // nothing slides.
        if (animate) {
            animateToSafeCheck();
        }
        safeCheckView.setHboneNo(hboneNo);
        safeCheckView.setup(context, safeName, safeIdNo, safeCardNo);
        safeCheckView.setCompleteCallback(new SafeCheckView.CompleteCallback() {
            @Override
            public void onComplete() {
                // The caller is told first, then the panel slides from the safe view to the
                // password step.
                if (completeListener != null) {
                    completeListener.onComplete();
                }
                returnToPwdStep(safeCheckView);
            }
        });
    }

    /**
     * Slides the selection step out to the left and the safe view in from the right, and switches
     * the close icon to a back arrow.
     */
    private void animateToSafeCheck() {
        bankTitleLabel.setText(textOrEmpty(safeTitle));
        bankStepView.startAnimation(animLeftToLeft);
        setVisibilityIfChanged(bankStepView, View.GONE);
        safeCheckView.startAnimation(animRightToLeft);
        setVisibilityIfChanged(safeCheckView, View.VISIBLE);
        updateCloseIcon(PayCallbacks.NavIcon.BACK);
    }

    /**
     * Reached from the selection step on submit and from the safe view on completion; the title
     * icon is cleared because it belongs to the piggy list.
     */
    protected void returnToPwdStep(View fromView) {
        bankTitleLabel.setText(textOrEmpty(pwdTitle));
        fromView.startAnimation(animLeftToLeft);
        setVisibilityIfChanged(fromView, View.GONE);
        pwdStepView.startAnimation(animRightToLeft);
        setVisibilityIfChanged(pwdStepView, View.VISIBLE);
        setTitleDrawable(false);
        updateCloseIcon(PayCallbacks.NavIcon.BACK);
    }

/**
 * Runs whenever the user steps back to the selection step, so the password step reopens empty;
 * INVISIBLE keeps the error line's space in the layout.
 */
private void resetPwdInput() {
        passwordInput.clearErrorState();
        passwordInput.clearText();
        setVisibilityIfChanged(pwdErrorView, View.INVISIBLE);
    }

    /**
     * Only changes the picture; what a tap does is decided by handleBack from the visible step.
     */
    private void updateCloseIcon(PayCallbacks.NavIcon mode) {
        if (mode == PayCallbacks.NavIcon.CLOSE) {
            closeButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_close, null));
        } else {
            closeButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.back_arrow, null));
        }
    }

    /**
     * False always clears the drawables; true with no titleIcon loaded returns without touching
     * the current ones.
     */
    private void setTitleDrawable(boolean visible) {
        if (!visible) {
            bankTitleLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        if (titleIcon == null) {
            return;
        }
        if (titleIconAtStart) {
            bankTitleLabel.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
        } else {
            bankTitleLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, titleIcon, null);
        }
    }

    /**
     * Sets the starting screen. For example, MODE_ONLY_PWD_VIEW shows only the password step under
     * pwdTitle with closeMode's icon; MODE_PAY_SAFTY_NO_CARD_VIEW hides both steps and opens the
     * safe view without animation; MODE_NO_CARD_VIEW keeps the selection step but hides its bank
     * list, leaving footers and submit button.
     */
    private void applyViewMode() {
        setSubmitVisible(submitVisible);
        setSubmitEnabled(submitEnabled);
        submitButton.setText(textOrEmpty(submitText));
        switch (viewMode) {
            case MODE_PAY_NO_PIGGY_CARD_VIEW:
                bankTitleLabel.setText(textOrEmpty(bankTitle));
                setVisibilityIfChanged(bankStepView, View.VISIBLE);
                setVisibilityIfChanged(pwdStepView, View.GONE);
                break;
            case MODE_PAY_WITH_PIGGY_CARD_VIEW:
                bankTitleLabel.setText(textOrEmpty(bankTitle));
                setVisibilityIfChanged(bankStepView, View.VISIBLE);
                setVisibilityIfChanged(pwdStepView, View.GONE);
                break;
            case MODE_ONLY_CARD_VIEW:
                bankTitleLabel.setText(textOrEmpty(bankTitle));
                setVisibilityIfChanged(bankStepView, View.VISIBLE);
                setVisibilityIfChanged(pwdStepView, View.GONE);
                break;
            case MODE_ONLY_PWD_VIEW:
                bankTitleLabel.setText(textOrEmpty(pwdTitle));
                setVisibilityIfChanged(bankStepView, View.GONE);
                setVisibilityIfChanged(pwdStepView, View.VISIBLE);
                updateCloseIcon(closeMode);
                break;
            case MODE_PAY_SAFTY_WITH_CARD_VIEW:
                bankTitleLabel.setText(textOrEmpty(bankTitle));
                setVisibilityIfChanged(bankStepView, View.VISIBLE);
                setVisibilityIfChanged(pwdStepView, View.GONE);
                break;
            case MODE_PAY_SAFTY_NO_CARD_VIEW:
                bankTitleLabel.setText(textOrEmpty(bankTitle));
                setVisibilityIfChanged(bankStepView, View.GONE);
                setVisibilityIfChanged(pwdStepView, View.GONE);
                updateCloseIcon(closeMode);
                showSafeCheck(false);
                break;
            case MODE_NO_CARD_VIEW:
                bankTitleLabel.setText(textOrEmpty(bankTitle));
                setVisibilityIfChanged(bankStepView, View.VISIBLE);
                setVisibilityIfChanged(bankList, View.GONE);
                setVisibilityIfChanged(pwdStepView, View.GONE);
                break;
            default:
                break;
        }
    }

    private void loadAnimations() {
        animLeftToLeft = AnimationUtils.loadAnimation(context, R.anim.view_slide_left_to_left);
        animRightToLeft = AnimationUtils.loadAnimation(context, R.anim.view_slide_right_to_left);
        animLeftToRight = AnimationUtils.loadAnimation(context, R.anim.view_slide_left_to_right);
        animLeftToLeftIn = AnimationUtils.loadAnimation(context, R.anim.view_slide_left_to_left_in);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_hb_pay_close) {
            handleBack();
        } else if (viewId == R.id.tv_hb_pay_right || viewId == R.id.tv_hb_pay_forget_pwd) {
            if (launcherListener != null) {
                launcherListener.onLauncher();
            }
        } else if (viewId == R.id.tv_hb_pay_submit) {
            submit();
        }
    }

    /**
     * Public so a caller can trigger the same path as the submit button. Navigation depends on
     * mode: MODE_PAY_NO_PIGGY_CARD_VIEW moves to the password step, MODE_ONLY_CARD_VIEW goes
     * through handleBack, which dismisses from the selection step, and
     * MODE_PAY_SAFTY_WITH_CARD_VIEW slides to the safe check; other modes stay put. submitListener
     * fires afterwards whichever branch ran.
     */
    public void submit() {
        if (!skipNavigation) {
            if (viewMode == PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW) {
                returnToPwdStep(bankStepView);
            } else if (viewMode == PayCallbacks.ViewMode.MODE_ONLY_CARD_VIEW) {
                handleBack();
            } else if (viewMode == PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW) {
                showSafeCheck(true);
            }
        }
        if (submitListener != null) {
            submitListener.onSubmit();
        }
    }

    /**
     * Returns true when the back action was handled inside the panel and false when the dialog was
     * dismissed or nothing applied. For example, in MODE_PAY_NO_PIGGY_CARD_VIEW on the password
     * step, the selection step is hidden and safeCheckView is null, so backToStep(pwdStepView)
     * runs and true is returned.
     */
    protected boolean handleBack() {
        // While the progress view shows, back is swallowed so a submission in flight can't be
        // left.
        if (progressView != null && progressView.isShown()) {
            return true;
        }
        // On the selection step, back first returns from the piggy list to the bank list and fires
        // stepBackListener; otherwise it dismisses, without calling dismissListener.
        if (bankStepView.isShown()) {
            if (viewMode == PayCallbacks.ViewMode.MODE_PAY_WITH_PIGGY_CARD_VIEW && stepMode == PayCallbacks.PiggyStep.STEP_BANK_TO_PIGGY) {
                togglePiggyStep();
                if (stepBackListener != null) {
                    stepBackListener.onStepBack();
                }
                return true;
            }
            host.dismiss();
            return false;
        }
        if (safeCheckView != null && safeCheckView.isShown()) {
            // Outside MODE_PAY_SAFTY_WITH_CARD_VIEW the safe view is the first screen, so back
            // closes the dialog instead of returning to the selection step.
            if (viewMode != PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW) {
                host.dismiss();
                return false;
            }
            if (safeCheckView != null && safeCheckView.isShown()) {
                backToStep(safeCheckView);
                return true;
            }
        } else if (pwdStepView.isShown()) {
            // In these two modes the password step has no selection step before it, so back fires
            // dismissListener and closes the dialog.
            if (viewMode == PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW || viewMode == PayCallbacks.ViewMode.MODE_PAY_SAFTY_NO_CARD_VIEW) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                host.dismiss();
            } else {
                backToStep(pwdStepView);
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the bank list and the piggy list inside the selection step; only the piggy list gets
     * the title icon and a back arrow, and the bank list returns to the close icon.
     */
    protected void togglePiggyStep() {
        if (stepMode == PayCallbacks.PiggyStep.STEP_BANK_TO_PWD) {
            stepMode = PayCallbacks.PiggyStep.STEP_BANK_TO_PIGGY;
            bankTitleLabel.setText(textOrEmpty(piggyStepTitle));
            bankListLayout.startAnimation(animLeftToLeft);
            setVisibilityIfChanged(bankListLayout, View.GONE);
            piggyListLayout.startAnimation(animRightToLeft);
            setVisibilityIfChanged(piggyListLayout, View.VISIBLE);
            setTitleDrawable(true);
            updateCloseIcon(PayCallbacks.NavIcon.BACK);
        } else {
            stepMode = PayCallbacks.PiggyStep.STEP_BANK_TO_PWD;
            bankTitleLabel.setText(textOrEmpty(bankTitle));
            bankListLayout.startAnimation(animLeftToLeftIn);
            setVisibilityIfChanged(bankListLayout, View.VISIBLE);
            piggyListLayout.startAnimation(animLeftToRight);
            setVisibilityIfChanged(piggyListLayout, View.GONE);
            setTitleDrawable(false);
            updateCloseIcon(PayCallbacks.NavIcon.CLOSE);
        }
    }

    /**
     * Restores the title and icon for whichever list was showing when the selection step was left,
     * so in piggy mode with the piggy list open the piggy title and back arrow come back; then
     * slides the selection step in from the left and backView out to the right, and clears the
     * password input.
     */
    private void backToStep(View backView) {
        if (viewMode == PayCallbacks.ViewMode.MODE_PAY_WITH_PIGGY_CARD_VIEW && stepMode != PayCallbacks.PiggyStep.STEP_BANK_TO_PWD) {
            bankTitleLabel.setText(textOrEmpty(piggyStepTitle));
            setTitleDrawable(true);
            updateCloseIcon(PayCallbacks.NavIcon.BACK);
        } else {
            bankTitleLabel.setText(textOrEmpty(bankTitle));
            updateCloseIcon(PayCallbacks.NavIcon.CLOSE);
        }
        bankStepView.startAnimation(animLeftToLeftIn);
        setVisibilityIfChanged(bankStepView, View.VISIBLE);
        backView.startAnimation(animLeftToRight);
        setVisibilityIfChanged(backView, View.GONE);
        resetPwdInput();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView reports id -1 for header and footer rows added to it, so taps on those rows are
        // ignored.
        if (id == -1L) {
            return;
        }
        // For example, with one header on the bank list, tapping list position 3 stores position
        // 2, the index in the adapter; the selection is kept even without an itemClickListener so
        // onComplete can use it.
        selectedPosition = position - ((ListView) parent).getHeaderViewsCount();
        selectedItem = parent.getItemAtPosition(position);
        if (itemClickListener != null && selectedItem != null) {
            if (parent.getId() == R.id.lv_hb_pay_bank) {
                int actualPosition = position - bankList.getHeaderViewsCount();
                itemClickListener.onItemClick(PayCallbacks.ListKind.BANK, selectedItem, actualPosition);
            } else {
                int actualPosition = position - piggyList.getHeaderViewsCount();
                itemClickListener.onItemClick(PayCallbacks.ListKind.PIGGY, selectedItem, actualPosition);
            }
        }
    }

    /**
     * Called by PasswordInputView once the password is fully entered; forwards it with the last
     * selection, which may still be null and 0 if nothing was picked.
     */
    @Override
    public void onComplete(String password) {
        if (pwdListener != null) {
            pwdListener.onPwdCallback(password, selectedItem, selectedPosition);
        }
    }

    /**
     * Partial input is ignored; only a complete password is forwarded.
     */
    @Override
    public void onIncomplete(String password) {
    }

    /**
     * The footer goes into the container beside the list rather than being added as a list footer,
     * so it does not scroll with the rows; BOTH_VIEW adds nothing unless both views were inflated.
     */
    private void addBankExtraViews() {
        if (bankExtraSlot == PayCallbacks.ExtraViewSlot.HEADER_VIEW && bankHeaderView != null) {
            bankList.addHeaderView(bankHeaderView);
            return;
        }
        if (bankExtraSlot == PayCallbacks.ExtraViewSlot.FOOTER_VIEW && bankFooterView != null) {
            bankContainer.addView(bankFooterView);
            return;
        }
        if (bankExtraSlot == PayCallbacks.ExtraViewSlot.BOTH_VIEW && bankHeaderView != null && bankFooterView != null) {
            bankList.addHeaderView(bankHeaderView);
            bankContainer.addView(bankFooterView);
        }
    }

    private void addPiggyExtraViews() {
        if (piggyExtraSlot == PayCallbacks.ExtraViewSlot.HEADER_VIEW && piggyHeaderView != null) {
            piggyList.addHeaderView(piggyHeaderView);
            return;
        }
        if (piggyExtraSlot == PayCallbacks.ExtraViewSlot.FOOTER_VIEW && piggyFooterView != null) {
            piggyContainer.addView(piggyFooterView);
            return;
        }
        if (piggyExtraSlot == PayCallbacks.ExtraViewSlot.BOTH_VIEW && piggyHeaderView != null && piggyFooterView != null) {
            piggyList.addHeaderView(piggyHeaderView);
            piggyContainer.addView(piggyFooterView);
        }
    }

    /**
     * Only stores the mode: submit and handleBack use it at once, but the visible screen changes
     * only when applyViewMode runs in show().
     */
    public void setViewMode(PayCallbacks.ViewMode mode) {
        viewMode = mode;
    }

    private void setBankTitle(String title) {
        bankTitle = title;
    }

    private void setPwdTitle(String title) {
        pwdTitle = title;
    }

    private void setSafeTitle(String title) {
        safeTitle = title;
    }

    private void setPiggyStepTitle(String title) {
        piggyStepTitle = title;
    }

    /**
     * Also pushes the text into the button when it is already bound; applyTo calls it before
     * show(), when only the field is set.
     */
    private void setRightText(String text) {
        rightText = text;
        if (rightButton != null) {
            rightButton.setText(textOrEmpty(text));
        }
    }

    public void setSubmitText(String text) {
        submitText = text;
        if (submitButton != null) {
            submitButton.setText(textOrEmpty(text));
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        submitEnabled = enabled;
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }

    public void setSubmitVisible(boolean visible) {
        submitVisible = visible;
        if (submitButton != null) {
            submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSkipNavigation(boolean skip) {
        skipNavigation = skip;
    }

    private void setCloseMode(PayCallbacks.NavIcon mode) {
        closeMode = mode;
    }

    public void setProtips(String text) {
        protipsText = text;
        if (protipsView != null) {
            protipsView.setText(textOrEmpty(text));
        }
    }

    /**
     * Either way the error line becomes VISIBLE, so false leaves an empty line in its place; both
     * cases clear the typed password and keyboard input and hide the progress so the user can type
     * again.
     */
    public void showPwdError(boolean showError) {
        if (showError) {
            pwdErrorView.setText("密码错误，请重新输入");
            passwordInput.showErrorState();
        } else {
            pwdErrorView.setText("");
        }
        setVisibilityIfChanged(pwdErrorView, View.VISIBLE);
        passwordInput.clearText();
        keyboard.clearInput();
        setPwdProgress(false);
    }

    /**
     * The keyboard and input turn INVISIBLE rather than GONE, keeping the step's height steady
     * while progress shows; handleBack ignores back presses during this time.
     */
    public void setPwdProgress(boolean showProgress) {
        setVisibilityIfChanged(progressView, showProgress ? View.VISIBLE : View.GONE);
        setVisibilityIfChanged(keyboard, !showProgress ? View.VISIBLE : View.INVISIBLE);
        setVisibilityIfChanged(pwdInputLayout, showProgress ? View.INVISIBLE : View.VISIBLE);
    }

    public View getBankFooterView() {
        return bankFooterView;
    }

    public View getPiggyFooterView() {
        return piggyFooterView;
    }

    public TextView getUserHintView() {
        return userHintView;
    }

    public View getBankStepView() {
        return bankStepView;
    }

    private void setBankAdapter(BaseAdapter adapter) {
        this.bankAdapter = adapter;
    }

    private void setPiggyAdapter(BaseAdapter adapter) {
        this.piggyAdapter = adapter;
    }

    public BaseAdapter getBankAdapter() {
        return bankAdapter;
    }

    public BaseAdapter getPiggyAdapter() {
        return piggyAdapter;
    }

    /**
     * Reads only bankListLayout's own visibility, so it stays true while another step covers the
     * selection step and becomes false only after togglePiggyStep switches to the piggy list; it
     * needs show() to have bound the layout.
     */
    protected boolean isBankShown() {
        return bankListLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Resource ids of 0 or less leave any previously inflated view in place; the views are only
     * attached later by addBankExtraViews during show().
     */
    private void setBankExtraViews(PayCallbacks.ExtraViewSlot slot, int headerResId, int footerResId) {
        bankExtraSlot = slot;
        if (headerResId > 0) {
            bankHeaderView = LayoutInflater.from(context).inflate(headerResId, null);
        }
        if (footerResId > 0) {
            bankFooterView = LayoutInflater.from(context).inflate(footerResId, null);
        }
    }

    private void setPiggyExtraViews(PayCallbacks.ExtraViewSlot slot, int headerResId, int footerResId) {
        piggyExtraSlot = slot;
        if (headerResId > 0) {
            piggyHeaderView = LayoutInflater.from(context).inflate(headerResId, null);
        }
        if (footerResId > 0) {
            piggyFooterView = LayoutInflater.from(context).inflate(footerResId, null);
        }
    }

    /**
     * Lets a caller preselect an item so onComplete has one to report without a list tap.
     */
    public void setSelection(Object item, int position) {
        selectedItem = item;
        selectedPosition = position;
    }

    private void setCompleteListener(PayCallbacks.CompleteListener listener) {
        completeListener = listener;
    }

    private void setItemClickListener(PayCallbacks.ItemClickListener listener) {
        itemClickListener = listener;
    }

    private void setPwdListener(PayCallbacks.PwdListener listener) {
        pwdListener = listener;
    }

    private void setLauncherListener(PayCallbacks.LauncherListener listener) {
        launcherListener = listener;
    }

    private void setSubmitListener(PayCallbacks.SubmitListener listener) {
        submitListener = listener;
    }

    private void setStepBackListener(PayCallbacks.StepBackListener listener) {
        stepBackListener = listener;
    }

    private void setDismissListener(PayCallbacks.DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * An id of 0 or less keeps the current icon while still updating its position and visibility
     * flags.
     */
    private void setTitleIcon(int drawableResId, boolean leftPosition, boolean visible) {
        if (drawableResId > 0) {
            titleIcon = ContextCompat.getDrawable(context, drawableResId);
        }
        titleIconAtStart = leftPosition;
        titleIconVisible = visible;
    }

    public void setSafeNameAndId(String name, String idNo) {
        this.safeName = name;
        this.safeIdNo = idNo;
    }

    public void setSafeName(String name) {
        this.safeName = name;
    }

    public void setSafeIdNo(String idNo) {
        this.safeIdNo = idNo;
    }

    public void setSafeCardNo(String cardNo) {
        this.safeCardNo = cardNo;
    }

    public void setHboneNo(String hboneNo) {
        this.hboneNo = hboneNo;
    }

    /**
     * Null and empty strings both become "", so the view shows blank text.
     */
    private String textOrEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Skips null views, such as the safe view before its stub is inflated, and skips setVisibility
     * when nothing would change.
     */
    private static void setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Options are public fields; applyTo copies only the ones that were set, so a null or zero
     * field keeps the panel's own default.
     */
    public static class PayPanelBuilder {
        public Fragment fragment;
        public Context context;

        public PayCallbacks.LauncherListener launcherListener;
        public PayCallbacks.SubmitListener submitListener;
        public PayCallbacks.PwdListener pwdListener;
        public PayCallbacks.ItemClickListener itemClickListener;
        public PayCallbacks.CompleteListener completeListener;
        public PayCallbacks.StepBackListener stepBackListener;
        public PayCallbacks.DismissListener dismissListener;
        public PayCallbacks.ExtraViewSlot bankExtraSlot;
        public PayCallbacks.ExtraViewSlot piggyExtraSlot;
        public int bankHeaderId;
        public int bankFooterId;
        public int piggyHeaderId;
        public int piggyFooterId;
        public PayCallbacks.NavIcon closeMode;
        public PayCallbacks.ViewMode viewMode;

        public Object selectedItem;
        public int selectedPosition;

        public boolean skipNavigation;
        public boolean titleIconAtStart;
        public boolean submitVisible = true;
        public boolean submitEnabled = true;
        public boolean titleIconVisible;
        public int titleIconRes;

        public String hboneNo;
        public String safeCardNo;
        public String safeName;
        public String safeIdNo;
        public String safeTitle;
        public String rightText;
        public String protipsText;
        public String bankTitle;
        public String pwdTitle;
        public String piggyStepTitle;
        public String submitText;

        public BaseAdapter bankAdapter;
        public BaseAdapter piggyAdapter;

        public PayPanelBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The builder stores getContext, while the panel takes its context from getActivity.
            this.context = fragment.getContext();
        }

        /**
         * Must run before show() for views to pick the values up at bind time.
         */
        public void applyTo(PayPanel panel) {
            if (viewMode != null) {
                panel.setViewMode(viewMode);
            }
            if (completeListener != null) {
                panel.setCompleteListener(completeListener);
            }
            if (dismissListener != null) {
                panel.setDismissListener(dismissListener);
            }
            if (stepBackListener != null) {
                panel.setStepBackListener(stepBackListener);
            }
            if (submitListener != null) {
                panel.setSubmitListener(submitListener);
            }
            if (launcherListener != null) {
                panel.setLauncherListener(launcherListener);
            }
            if (itemClickListener != null) {
                panel.setItemClickListener(itemClickListener);
            }
            if (pwdListener != null) {
                panel.setPwdListener(pwdListener);
            }
            if (bankExtraSlot != null) {
                panel.setBankExtraViews(bankExtraSlot, bankHeaderId, bankFooterId);
            }
            if (piggyExtraSlot != null) {
                panel.setPiggyExtraViews(piggyExtraSlot, piggyHeaderId, piggyFooterId);
            }
            if (titleIconRes > 0) {
                panel.setTitleIcon(titleIconRes, titleIconAtStart, titleIconVisible);
            }
            if (closeMode != null) {
                panel.setCloseMode(closeMode);
            }
            if (bankAdapter != null) {
                panel.setBankAdapter(bankAdapter);
            }
            if (piggyAdapter != null) {
                panel.setPiggyAdapter(piggyAdapter);
            }
            if (bankTitle != null) {
                panel.setBankTitle(bankTitle);
            }
            if (pwdTitle != null) {
                panel.setPwdTitle(pwdTitle);
            }
            if (safeTitle != null) {
                panel.setSafeTitle(safeTitle);
            }
            if (rightText != null) {
                panel.setRightText(rightText);
            }
            if (protipsText != null) {
                panel.setProtips(protipsText);
            }
            if (submitText != null) {
                panel.setSubmitText(submitText);
            }
            if (piggyStepTitle != null) {
                panel.setPiggyStepTitle(piggyStepTitle);
            }
            if (selectedItem != null) {
                panel.setSelection(selectedItem, selectedPosition);
            }
            // A name alone sets only the name, and a name with an id sets both; the id is set
            // again below, so an id given without a name still reaches the panel.
            if (safeName != null) {
                panel.setSafeName(safeName);
                if (safeIdNo != null) {
                    panel.setSafeNameAndId(safeName, safeIdNo);
                }
            }
            if (hboneNo != null) {
                panel.setHboneNo(hboneNo);
            }
            if (safeCardNo != null) {
                panel.setSafeCardNo(safeCardNo);
            }
            if (safeIdNo != null) {
                panel.setSafeIdNo(safeIdNo);
            }
            // These three are copied every time, so the builder's defaults of enabled, visible and
            // no skipping replace whatever the panel held before.
            panel.setSubmitEnabled(submitEnabled);
            panel.setSubmitVisible(submitVisible);
            panel.setSkipNavigation(skipNavigation);
        }
    }
}
