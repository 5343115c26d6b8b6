/*
 * Inflates lay_pay_pwd_view and binds a close ImageView, a PiggyKeyBoard, a RelativeLayout title
 * bar, a PasswordInputView and three TextViews under a LinearLayout root. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find. llContent is the root itself, cast
 * rather than searched, so llContent and getRoot return the same object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.hbpay.widget.PasswordInputView;
import com.evlavo.hbpay.widget.PiggyKeyBoard;

import evlavo.android.piggy.R;

public final class LayPayPwdViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClosePwd;

    /**
     * Typed as PiggyKeyBoard, so the view under keyboard_view must be that class or a subclass, or
     * bind throws ClassCastException on assignment.
     */
    @NonNull
    public final PiggyKeyBoard keyboardView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rrTitle;

    /**
     * Typed as PasswordInputView; the same type rule applies to the view under trade_wechatpwd.
     */
    @NonNull
    public final PasswordInputView tradeWechatpwd;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvForgetpwd;

    @NonNull
    public final TextView tvPwdActios;

    /**
     * Only bind calls this, once every lookup has passed. tvDialogTitle, tvForgetpwd and
     * tvPwdActios share the TextView type, so passing them in the wrong order would compile and
     * silently mis-wire them; the order must match the call in bind.
     */
    private LayPayPwdViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClosePwd,
            @NonNull PiggyKeyBoard keyboardView, @NonNull LinearLayout llContent,
            @NonNull RelativeLayout rrTitle, @NonNull PasswordInputView tradeWechatpwd,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvForgetpwd,
            @NonNull TextView tvPwdActios) {
        this.rootView = rootView;
        this.ivClosePwd = ivClosePwd;
        this.keyboardView = keyboardView;
        this.llContent = llContent;
        this.rrTitle = rrTitle;
        this.tradeWechatpwd = tradeWechatpwd;
        this.tvDialogTitle = tvDialogTitle;
        this.tvForgetpwd = tvForgetpwd;
        this.tvPwdActios = tvPwdActios;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPayPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPayPwdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attachment, when asked for, happens
        // through addView so the returned view is the layout root.
        View root = inflater.inflate(R.layout.lay_pay_pwd_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayPayPwdViewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Any break exits with id still set to the lookup that failed; the return at the end of
        // the block is the only normal way out.
        missingId: {
            id = R.id.ivClosePwd;
            ImageView ivClosePwd = rootView.findViewById(id);
            if (ivClosePwd == null) {
                break missingId;
            }

            id = R.id.keyboard_view;
            PiggyKeyBoard keyboardView = rootView.findViewById(id);
            if (keyboardView == null) {
                break missingId;
            }

            // The root cast does not assign id, so a failure in a later lookup reports that
            // lookup's id, never this step.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.rrTitle;
            RelativeLayout rrTitle = rootView.findViewById(id);
            if (rrTitle == null) {
                break missingId;
            }

            id = R.id.trade_wechatpwd;
            PasswordInputView tradeWechatpwd = rootView.findViewById(id);
            if (tradeWechatpwd == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_forgetpwd;
            TextView tvForgetpwd = rootView.findViewById(id);
            if (tvForgetpwd == null) {
                break missingId;
            }

            id = R.id.tvPwdActios;
            TextView tvPwdActios = rootView.findViewById(id);
            if (tvPwdActios == null) {
                break missingId;
            }

            return new LayPayPwdViewBinding((LinearLayout) rootView, ivClosePwd, keyboardView,
                    llContent, rrTitle, tradeWechatpwd, tvDialogTitle, tvForgetpwd, tvPwdActios);
        }
        // Example: with every view present except tvPwdActios, all earlier checks pass, id becomes
        // R.id.tvPwdActios, and the break lands here to name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
