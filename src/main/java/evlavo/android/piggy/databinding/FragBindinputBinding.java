/*
 * Wraps the frag_bindinput layout, whose root is a ScrollView, in one object with a typed field
 * for each of fifteen child views, covering layouts, buttons, a check box, text labels and two
 * custom widget types. The inflate overloads create the tree and pass its root to bind; bind can
 * also take a tree inflated elsewhere. bind checks every child in a fixed order and either returns
 * a complete binding through the private constructor or throws naming the first ID it could not
 * find. Callers keep the instance and read its public final fields; getRoot gives the ScrollView
 * to return from the fragment.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 输入银行卡
 *
 */
@SuppressWarnings("ALL")
public final class FragBindinputBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it with its concrete ScrollView
     * type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RelativeLayout bankLay;

    @NonNull
    public final RelativeLayout banknoLay;

    @NonNull
    public final TextView bkTitle;

    @NonNull
    public final Button btBankSlt;

    @NonNull
    public final Button btCitySlt;

    @NonNull
    public final CheckBox cbBindcard;

    /**
     * Declared with the project's ClearableEdittext type, so bind assigns the view found under
     * cet_bank_no to that type without a cast.
     */
    @NonNull
    public final ClearableEdittext cetBankNo;

    @NonNull
    public final RelativeLayout gestureOpenLay;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final TextView lefttext;

    /**
     * Declared with the project's ImageTextBtn type rather than a platform Button.
     */
    @NonNull
    public final ImageTextBtn submitBtn;

    @NonNull
    public final TextView tvBankPhone;

    @NonNull
    public final TextView tvCitySltTitle;

    @NonNull
    public final TextView tvUnsupportSign;

    @NonNull
    public final TextView tvXieyiBind;

    /**
     * Private so that only bind can create an instance, after it has confirmed that all fifteen
     * views exist.
     */
    private FragBindinputBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout bankLay,
            @NonNull RelativeLayout banknoLay, @NonNull TextView bkTitle, @NonNull Button btBankSlt,
            @NonNull Button btCitySlt, @NonNull CheckBox cbBindcard,
            @NonNull ClearableEdittext cetBankNo, @NonNull RelativeLayout gestureOpenLay,
            @NonNull ImageView ivScan, @NonNull TextView lefttext,
            @NonNull ImageTextBtn submitBtn, @NonNull TextView tvBankPhone,
            @NonNull TextView tvCitySltTitle, @NonNull TextView tvUnsupportSign,
            @NonNull TextView tvXieyiBind) {
        this.rootView = rootView;
        this.bankLay = bankLay;
        this.banknoLay = banknoLay;
        this.bkTitle = bkTitle;
        this.btBankSlt = btBankSlt;
        this.btCitySlt = btCitySlt;
        this.cbBindcard = cbBindcard;
        this.cetBankNo = cetBankNo;
        this.gestureOpenLay = gestureOpenLay;
        this.ivScan = ivScan;
        this.lefttext = lefttext;
        this.submitBtn = submitBtn;
        this.tvBankPhone = tvBankPhone;
        this.tvCitySltTitle = tvCitySltTitle;
        this.tvUnsupportSign = tvUnsupportSign;
        this.tvXieyiBind = tvXieyiBind;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView bind was given; it is the object to hand back from onCreateView
        // or to pass to setContentView.
        return rootView;
    }

    @NonNull
    public static FragBindinputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no LayoutParams until the view is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBindinputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root from the parent's
        // LayoutParams while still returning the ScrollView itself, not the parent, for bind to
        // cast.
        View root = inflater.inflate(R.layout.frag_bindinput, parent, false);
        // A true attachToParent with a null parent fails here with NullPointerException, since
        // addView is called on parent without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each ID in turn; rootView must be a ScrollView, or
     * the cast in the final return throws ClassCastException even when every child is found.
     */
    @NonNull
    public static FragBindinputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null from any lookup breaks out of this block with id left at that lookup's ID, so
        // only the first missing view is reported; for example, a layout lacking both iv_scan and
        // submit_btn reports iv_scan, because it is checked first.
        missingId: {
            id = R.id.bank_lay;
            RelativeLayout bankLay = rootView.findViewById(id);
            if (bankLay == null) {
                break missingId;
            }

            id = R.id.bankno_lay;
            RelativeLayout banknoLay = rootView.findViewById(id);
            if (banknoLay == null) {
                break missingId;
            }

            id = R.id.bk_title;
            TextView bkTitle = rootView.findViewById(id);
            if (bkTitle == null) {
                break missingId;
            }

            id = R.id.bt_bank_slt;
            Button btBankSlt = rootView.findViewById(id);
            if (btBankSlt == null) {
                break missingId;
            }

            id = R.id.bt_city_slt;
            Button btCitySlt = rootView.findViewById(id);
            if (btCitySlt == null) {
                break missingId;
            }

            id = R.id.cb_bindcard;
            CheckBox cbBindcard = rootView.findViewById(id);
            if (cbBindcard == null) {
                break missingId;
            }

            id = R.id.cet_bank_no;
            ClearableEdittext cetBankNo = rootView.findViewById(id);
            if (cetBankNo == null) {
                break missingId;
            }

            id = R.id.gesture_open_lay;
            RelativeLayout gestureOpenLay = rootView.findViewById(id);
            if (gestureOpenLay == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.lefttext;
            TextView lefttext = rootView.findViewById(id);
            if (lefttext == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            ImageTextBtn submitBtn = rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.tv_bank_phone;
            TextView tvBankPhone = rootView.findViewById(id);
            if (tvBankPhone == null) {
                break missingId;
            }

            id = R.id.tv_city_slt_title;
            TextView tvCitySltTitle = rootView.findViewById(id);
            if (tvCitySltTitle == null) {
                break missingId;
            }

            id = R.id.tv_unsupport_sign;
            TextView tvUnsupportSign = rootView.findViewById(id);
            if (tvUnsupportSign == null) {
                break missingId;
            }

            id = R.id.tv_xieyi_bind;
            TextView tvXieyiBind = rootView.findViewById(id);
            if (tvXieyiBind == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the constructor arguments follow
            // the same order as the fields.
            return new FragBindinputBinding((ScrollView) rootView, bankLay, banknoLay, bkTitle,
                    btBankSlt, btCitySlt, cbBindcard, cetBankNo, gestureOpenLay, ivScan, lefttext,
                    submitBtn, tvBankPhone, tvCitySltTitle, tvUnsupportSign, tvXieyiBind);
        }
        // Turns the failing integer ID into its resource name so the NullPointerException message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
