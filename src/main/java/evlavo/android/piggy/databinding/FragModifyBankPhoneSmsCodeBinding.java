/*
 * Gives typed access to the views of one layout: a countdown button, a clearable edit field, an
 * inner linear layout, a submit button and two text views. A caller either inflates the layout
 * with one of the inflate methods or passes an already inflated root to bind. Both paths end in
 * bind, which looks up all six views by ID and stops at the first one it cannot find. The returned
 * object keeps the root and the six views in final fields, so it stays tied to that one view tree.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 修改银行预留手机号短信验证
 */
public final class FragModifyBankPhoneSmsCodeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CountDownButton verifyButton;

    @NonNull
    public final ClearableEdittext verifyEdit;

    @NonNull
    public final LinearLayout phoneVerifyLayout;

    @NonNull
    public final ImageTextBtn submitButton;

    @NonNull
    public final TextView topTips;

    @NonNull
    public final TextView verifyTitle;

    /**
     * Private, so an instance can only come from bind, which has already checked every argument
     * for null.
     */
    private FragModifyBankPhoneSmsCodeBinding(@NonNull LinearLayout rootLayout,
            @NonNull CountDownButton verifyButton, @NonNull ClearableEdittext verifyEdit,
            @NonNull LinearLayout phoneVerifyLayout, @NonNull ImageTextBtn submitButton,
            @NonNull TextView topTips, @NonNull TextView verifyTitle) {
        this.rootLayout = rootLayout;
        this.verifyButton = verifyButton;
        this.verifyEdit = verifyEdit;
        this.phoneVerifyLayout = phoneVerifyLayout;
        this.submitButton = submitButton;
        this.topTips = topTips;
        this.verifyTitle = verifyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragModifyBankPhoneSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragModifyBankPhoneSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root that suit the parent's
        // type, while false stops the inflater from adding the root; adding happens below, and
        // only on request.
        View root = inflater.inflate(R.layout.frag_modify_bank_phone_sms_code, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException; the one-argument inflate always passes false, so it never takes
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragModifyBankPhoneSmsCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each step stores the ID before its lookup so that, after a break, id still holds the
            // view that was missing; for example, if cet_veriy is absent, the first lookup
            // succeeds, id becomes R.id.cet_veriy, and that ID is reported.
            id = R.id.cbt_veriy;
            CountDownButton verifyButton = rootView.findViewById(id);
            if (verifyButton == null) {
                break missingId;
            }

            id = R.id.cet_veriy;
            ClearableEdittext verifyEdit = rootView.findViewById(id);
            if (verifyEdit == null) {
                break missingId;
            }

            id = R.id.lay_phone_veriy;
            LinearLayout phoneVerifyLayout = rootView.findViewById(id);
            if (phoneVerifyLayout == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            ImageTextBtn submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.tv_toptips;
            TextView topTips = rootView.findViewById(id);
            if (topTips == null) {
                break missingId;
            }

            id = R.id.tv_veriy_title;
            TextView verifyTitle = rootView.findViewById(id);
            if (verifyTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; a root of any other type
            // throws ClassCastException here rather than failing on a lookup.
            return new FragModifyBankPhoneSmsCodeBinding((LinearLayout) rootView, verifyButton,
                    verifyEdit, phoneVerifyLayout, submitButton, topTips, verifyTitle);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
