/*
 * Inflates the lay_loginpwd layout and finds its named child views once, keeping them in final
 * public fields so callers reach each widget without searching again. Both inflate overloads end
 * in bind, which looks up each child id under the root in a fixed order. The first lookup that
 * returns null stops the search and throws a NullPointerException carrying that id's resource
 * name. The root must be a ScrollView, because bind casts it directly and also exposes it as
 * scrollView.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * Each field is assigned once in the private constructor, so a binding always reflects the view
 * tree it was built from; inflating again yields a new binding rather than updating this one.
 */
public final class LayLoginpwdBinding implements ViewBinding {
    /**
     * Same object as scrollView, held separately so getRoot can return the concrete ScrollView
     * type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final FrameLayout flOtherImport;

    @NonNull
    public final ClearableEdittext inputPassword;

    @NonNull
    public final ClearableEdittext inputUserid;

    @NonNull
    public final LinearLayout laySelectType;

    @NonNull
    public final LinearLayout llAccount;

    @NonNull
    public final LinearLayout llPasswordInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvRegisterXieyi;

    @NonNull
    public final TextView tvSelectType;

    @NonNull
    public final TextView tvSmsLogin;

    /**
     * Only bind calls this, and only after every lookup succeeded, so all arguments are non-null.
     * Several arguments share a type (two ClearableEdittext, three LinearLayout, five TextView),
     * so a swapped argument would still compile; the order here must match the call in bind.
     */
    private LayLoginpwdBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbAgreement, @NonNull FrameLayout flOtherImport, @NonNull ClearableEdittext inputPassword, @NonNull ClearableEdittext inputUserid, @NonNull LinearLayout laySelectType, @NonNull LinearLayout llAccount, @NonNull LinearLayout llPasswordInput, @NonNull ScrollView scrollView, @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin, @NonNull TextView tvRegisterXieyi, @NonNull TextView tvSelectType, @NonNull TextView tvSmsLogin) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.flOtherImport = flOtherImport;
        this.inputPassword = inputPassword;
        this.inputUserid = inputUserid;
        this.laySelectType = laySelectType;
        this.llAccount = llAccount;
        this.llPasswordInput = llPasswordInput;
        this.scrollView = scrollView;
        this.tvForgetPwd = tvForgetPwd;
        this.tvLogin = tvLogin;
        this.tvRegisterXieyi = tvRegisterXieyi;
        this.tvSelectType = tvSelectType;
        this.tvSmsLogin = tvSmsLogin;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayLoginpwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root has no container to resolve its layout
        // params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayLoginpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the inflater returns the
        // layout's own root rather than parent, while parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.lay_loginpwd, parent, false);
        // attachToParent set to true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayLoginpwdBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path after it, with id
        // still holding the failing id; the return at the end of the block is the only normal
        // exit.
        missingId: {
            id = R.id.cb_agreement;
            CheckBox cbAgreement = rootView.findViewById(id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.fl_other_import;
            FrameLayout flOtherImport = rootView.findViewById(id);
            if (flOtherImport == null) {
                break missingId;
            }

            id = R.id.input_password;
            ClearableEdittext inputPassword = rootView.findViewById(id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.input_userid;
            ClearableEdittext inputUserid = rootView.findViewById(id);
            if (inputUserid == null) {
                break missingId;
            }

            id = R.id.lay_select_type;
            LinearLayout laySelectType = rootView.findViewById(id);
            if (laySelectType == null) {
                break missingId;
            }

            id = R.id.ll_account;
            LinearLayout llAccount = rootView.findViewById(id);
            if (llAccount == null) {
                break missingId;
            }

            id = R.id.ll_password_input;
            LinearLayout llPasswordInput = rootView.findViewById(id);
            if (llPasswordInput == null) {
                break missingId;
            }

            // No lookup here because the root itself is the ScrollView; if the layout's root were
            // another type, this cast would throw ClassCastException rather than the missing-view
            // exception.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.tv_forget_pwd;
            TextView tvForgetPwd = rootView.findViewById(id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_register_xieyi;
            TextView tvRegisterXieyi = rootView.findViewById(id);
            if (tvRegisterXieyi == null) {
                break missingId;
            }

            id = R.id.tv_select_type;
            TextView tvSelectType = rootView.findViewById(id);
            if (tvSelectType == null) {
                break missingId;
            }

            id = R.id.tv_sms_login;
            TextView tvSmsLogin = rootView.findViewById(id);
            if (tvSmsLogin == null) {
                break missingId;
            }

            return new LayLoginpwdBinding((ScrollView) rootView, cbAgreement, flOtherImport,
                    inputPassword, inputUserid, laySelectType, llAccount, llPasswordInput,
                    scrollView, tvForgetPwd, tvLogin, tvRegisterXieyi, tvSelectType, tvSmsLogin);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name string, so if only tv_sms_login were absent, every earlier lookup
        // passes and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
