/*
 * Defines the contract and shared types for the pay dialog: the operations a host can call on its
 * pay panel, the enums that select screen layout, list kind, navigation icon and where extra list
 * views go, and single-method listener interfaces the panel fires back to its caller.
 */
package com.evlavo.hbpay;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

public interface PayCallbacks {
    /**
     * Starting values for PayPanel's password-step and safe-check titles; the builder replaces
     * them only with non-null titles.
     */
    String defaultPwdTitle = "请输入交易密码";
    String defaultSafeTitle = "安全验证";

    // What the pay dialog offers its callers; PayDialog hands each call to its panel.
    void showPwdError(boolean showError);

    void setPwdProgress(boolean showProgress);

    View getFooterView();

    void setSubmitText(String text);

    void setProtips(String text);

    void setSubmitEnabled(boolean enabled);

    void togglePiggyStep();

    void returnToPwdStep();

    void showSafeCheck();

    void setSafeName(String name);

    void setSafeCardNo(String cardNo);

    void setHboneNo(String hboneNo);

    void setSafeNameAndId(String name, String idNo);

    void setViewMode(ViewMode viewMode);

    BaseAdapter getBankAdapter();

    BaseAdapter getPiggyAdapter();

    boolean isBankShown();

    void setSelection(Object obj, int position);

    TextView getUserHintView();

    void submit();

    enum ListKind {
        BANK,
        PIGGY
    }

    /**
     * STEP_BANK_TO_PIGGY means the piggy list is showing in place of the bank list; PayPanel reads
     * it only in MODE_PAY_WITH_PIGGY_CARD_VIEW.
     */
    enum PiggyStep {
        STEP_BANK_TO_PWD,
        STEP_BANK_TO_PIGGY
    }

    enum NavIcon {
        CLOSE,
        BACK
    }

    /**
     * HEADER_VIEW adds a scrolling list header, FOOTER_VIEW adds a view to the container below the
     * list, and BOTH_VIEW adds both only if both were inflated.
     */
    enum ExtraViewSlot {
        HEADER_VIEW,
        FOOTER_VIEW,
        BOTH_VIEW
    }

    enum ViewMode {
        MODE_PAY_NO_PIGGY_CARD_VIEW,
        MODE_PAY_WITH_PIGGY_CARD_VIEW,
        MODE_PAY_SAFTY_WITH_CARD_VIEW,
        MODE_PAY_SAFTY_NO_CARD_VIEW,
        MODE_ONLY_CARD_VIEW,
        MODE_ONLY_PWD_VIEW,
        MODE_NO_CARD_VIEW
    }

    interface SubmitListener {
        void onSubmit();
    }

    interface StepBackListener {
        void onStepBack();
    }

    interface DismissListener {
        void onDismiss();
    }

    interface CompleteListener {
        void onComplete();
    }

    interface PwdListener {
        /**
         * Receives the finished password with the item and adapter position from the last list tap
         * or setSelection.
         */
        void onPwdCallback(String pwd, Object selectItem, int position);
    }

    interface ItemClickListener {
        void onItemClick(ListKind listKind, Object selectItem, int position);
    }

    interface LauncherListener {
        void onLauncher();
    }
}
