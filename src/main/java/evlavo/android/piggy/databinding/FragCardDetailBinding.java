/*
 * Binds the frag_card_detail layout, a LinearLayout root holding two buttons, two RelativeLayouts,
 * an ImageTextBtn and a title text view, to typed public final fields. The inflate overloads build
 * the tree and pass its root to bind, which checks each child in turn and either creates the
 * binding through the private constructor or throws naming the first missing ID. The binding
 * stores only the view references and does no work of its own, so all behaviour is attached by the
 * code that holds it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 银行卡详情
 *
 */
@SuppressWarnings("ALL")
public final class FragCardDetailBinding implements ViewBinding {
    /**
     * Private, and returned through getRoot with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btBankPhone;

    @NonNull
    public final Button btCitySlt;

    @NonNull
    public final RelativeLayout gestureOpenLay;

    @NonNull
    public final RelativeLayout rlBankPhone;

    /**
     * Typed as the project's ImageTextBtn, so the view found under submit_btn is assigned to that
     * type by bind.
     */
    @NonNull
    public final ImageTextBtn submitBtn;

    @NonNull
    public final TextView tvCitySltTitle;

    /**
     * Private so that every instance comes from bind with all six child views already checked for
     * null.
     */
    private FragCardDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btBankPhone,
            @NonNull Button btCitySlt, @NonNull RelativeLayout gestureOpenLay,
            @NonNull RelativeLayout rlBankPhone, @NonNull ImageTextBtn submitBtn,
            @NonNull TextView tvCitySltTitle) {
        this.rootView = rootView;
        this.btBankPhone = btBankPhone;
        this.btCitySlt = btCitySlt;
        this.gestureOpenLay = gestureOpenLay;
        this.rlBankPhone = rlBankPhone;
        this.submitBtn = submitBtn;
        this.tvCitySltTitle = tvCitySltTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called without a null
     * check.
     */
    @NonNull
    public static FragCardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the inflater return the LinearLayout root itself, while
        // a non-null parent still provides LayoutParams for it.
        View root = inflater.inflate(R.layout.frag_card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; another root type passes every lookup and then fails with
     * ClassCastException in the return.
     */
    @NonNull
    public static FragCardDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null lookup jumps past the return to the throw with id holding that lookup's ID, so
        // if both rl_bank_phone and submit_btn are missing, rl_bank_phone is the one reported.
        missingId: {
            id = R.id.bt_bank_phone;
            Button btBankPhone = rootView.findViewById(id);
            if (btBankPhone == null) {
                break missingId;
            }

            id = R.id.bt_city_slt;
            Button btCitySlt = rootView.findViewById(id);
            if (btCitySlt == null) {
                break missingId;
            }

            id = R.id.gesture_open_lay;
            RelativeLayout gestureOpenLay = rootView.findViewById(id);
            if (gestureOpenLay == null) {
                break missingId;
            }

            id = R.id.rl_bank_phone;
            RelativeLayout rlBankPhone = rootView.findViewById(id);
            if (rlBankPhone == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            ImageTextBtn submitBtn = rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.tv_city_slt_title;
            TextView tvCitySltTitle = rootView.findViewById(id);
            if (tvCitySltTitle == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded.
            return new FragCardDetailBinding((LinearLayout) rootView, btBankPhone, btCitySlt,
                    gestureOpenLay, rlBankPhone, submitBtn, tvCitySltTitle);
        }
        // The failing ID is converted to its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
