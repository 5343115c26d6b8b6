/*
 * Wraps a layout with old, new and confirm PIN fields, an authorization code field, a confirm
 * button and seven text views, giving callers typed references instead of repeated lookups.
 * Callers get an instance from either inflate method, which inflates the layout and hands its root
 * to bind, or by calling bind directly on a root they already hold. bind resolves all twelve child
 * views in a fixed order and throws at the first missing one, so a returned object never holds a
 * null view. Every reference is final, so one instance always describes the same view tree; to
 * rebind a new tree, call bind again.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * 修改交易PIN密码
 */
public final class FragModifyPinBinding implements ViewBinding {
    /**
     * Root view of the tree; getRoot returns it for use as the content view of a screen or
     * fragment.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ClearableEdittext authCodeEdit;

    @NonNull
    public final ClearableEdittext confirmPinEdit;

    @NonNull
    public final ClearableEdittext newPinEdit;

    @NonNull
    public final ClearableEdittext oldPinEdit;

    @NonNull
    public final TextView authCodeSender;

    @NonNull
    public final TextView confirmLoginPwdLabel;

    @NonNull
    public final TextView forgetPinLabel;

    @NonNull
    public final TextView newPinLabel;

    @NonNull
    public final TextView oldPinLabel;

    @NonNull
    public final TextView userPhoneLabel;

    @NonNull
    public final TextView verificationCodeLabel;

    /**
     * Private, so construction goes only through bind, after every view has been found.
     */
    private FragModifyPinBinding(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton,
            @NonNull ClearableEdittext authCodeEdit, @NonNull ClearableEdittext confirmPinEdit,
            @NonNull ClearableEdittext newPinEdit, @NonNull ClearableEdittext oldPinEdit,
            @NonNull TextView authCodeSender, @NonNull TextView confirmLoginPwdLabel,
            @NonNull TextView forgetPinLabel, @NonNull TextView newPinLabel,
            @NonNull TextView oldPinLabel, @NonNull TextView userPhoneLabel,
            @NonNull TextView verificationCodeLabel) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.authCodeEdit = authCodeEdit;
        this.confirmPinEdit = confirmPinEdit;
        this.newPinEdit = newPinEdit;
        this.oldPinEdit = oldPinEdit;
        this.authCodeSender = authCodeSender;
        this.confirmLoginPwdLabel = confirmLoginPwdLabel;
        this.forgetPinLabel = forgetPinLabel;
        this.newPinLabel = newPinLabel;
        this.oldPinLabel = oldPinLabel;
        this.userPhoneLabel = userPhoneLabel;
        this.verificationCodeLabel = verificationCodeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragModifyPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that neither gives a parent nor attaches, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragModifyPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given but attach set to false, the inflater uses the parent only to create
        // the root's layout params; it does not add the root to the parent.
        View root = inflater.inflate(R.layout.frag_modify_pin, parent, false);
        // parent is nullable, but attaching needs it: true with a null parent throws a
        // NullPointerException from addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragModifyPinBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in the fixed order below and only the first missing view is reported; if
            // both btn_sure and cet_auth_code are absent, the block breaks at btn_sure and the
            // message names only that ID.
            id = R.id.btn_sure;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cet_auth_code;
            ClearableEdittext authCodeEdit = rootView.findViewById(id);
            if (authCodeEdit == null) {
                break missingId;
            }

            id = R.id.ed_confirm_pin_pwd;
            ClearableEdittext confirmPinEdit = rootView.findViewById(id);
            if (confirmPinEdit == null) {
                break missingId;
            }

            id = R.id.ed_new_pin_pwd;
            ClearableEdittext newPinEdit = rootView.findViewById(id);
            if (newPinEdit == null) {
                break missingId;
            }

            id = R.id.ed_old_pin_pwd;
            ClearableEdittext oldPinEdit = rootView.findViewById(id);
            if (oldPinEdit == null) {
                break missingId;
            }

            id = R.id.tv_auth_code_sender;
            TextView authCodeSender = rootView.findViewById(id);
            if (authCodeSender == null) {
                break missingId;
            }

            // The same ID constant also appears in every field's lookup, so renaming an ID in the
            // layout means changing the matching constant here.
            id = R.id.tv_comfirm_new_login_pwd;
            TextView confirmLoginPwdLabel = rootView.findViewById(id);
            if (confirmLoginPwdLabel == null) {
                break missingId;
            }

            // A constant that exists in R but belongs to another layout still compiles; it fails
            // only here, at run time, with the exception below.
            id = R.id.tvForgetPin;
            TextView forgetPinLabel = rootView.findViewById(id);
            if (forgetPinLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_pin_pwd;
            TextView newPinLabel = rootView.findViewById(id);
            if (newPinLabel == null) {
                break missingId;
            }

            id = R.id.tv_old_pin_pwd;
            TextView oldPinLabel = rootView.findViewById(id);
            if (oldPinLabel == null) {
                break missingId;
            }

            id = R.id.tvUserPhone;
            TextView userPhoneLabel = rootView.findViewById(id);
            if (userPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tv_verification_code;
            TextView verificationCodeLabel = rootView.findViewById(id);
            if (verificationCodeLabel == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException even after all twelve lookups succeed.
            return new FragModifyPinBinding((LinearLayout) rootView, confirmButton, authCodeEdit,
                    confirmPinEdit, newPinEdit, oldPinEdit, authCodeSender, confirmLoginPwdLabel,
                    forgetPinLabel, newPinLabel, oldPinLabel, userPhoneLabel,
                    verificationCodeLabel);
        }
        // Reached only by a break; id holds the first ID whose lookup returned null, and
        // getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
