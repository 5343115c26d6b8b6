/*
 * Gives typed access to the four text views of the frag_captcha_account_result layout, whose root
 * is a LinearLayout. inflate builds the tree and hands its root to bind, which looks up each child
 * and, only when all four are present, passes them to the private constructor. If any is absent,
 * bind throws a NullPointerException naming the first missing ID instead of returning.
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

/**
 * Every field is final, so one binding stays tied to one inflated tree.
 */
@SuppressWarnings("ALL")
public final class FragCaptchaAccountResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView menuClose;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTimerSign;

    /**
     * Private, so instances exist only through bind after every view has been found.
     */
    private FragCaptchaAccountResultBinding(@NonNull LinearLayout rootView,
            @NonNull TextView menuClose, @NonNull TextView tvResult, @NonNull TextView tvSubmit,
            @NonNull TextView tvTimerSign) {
        this.rootView = rootView;
        this.menuClose = menuClose;
        this.tvResult = tvResult;
        this.tvSubmit = tvSubmit;
        this.tvTimerSign = tvTimerSign;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCaptchaAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes are not turned into LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCaptchaAccountResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the LinearLayout root, which bind casts; a
        // true attachToParent then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.frag_captcha_account_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast at the return throws ClassCastException even
     * when all four children exist.
     */
    @NonNull
    public static FragCaptchaAccountResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out here with id still set to the ID that was not found, so the
        // throw below reports the first missing view in order menu_close, tv_result, tv_submit,
        // tv_timer_sign.
        missingId: {
            id = R.id.menu_close;
            TextView menuClose = rootView.findViewById(id);
            if (menuClose == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_timer_sign;
            TextView tvTimerSign = rootView.findViewById(id);
            if (tvTimerSign == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null views.
            return new FragCaptchaAccountResultBinding((LinearLayout) rootView, menuClose, tvResult,
                    tvSubmit, tvTimerSign);
        }
        // The resource name of the failing ID becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
