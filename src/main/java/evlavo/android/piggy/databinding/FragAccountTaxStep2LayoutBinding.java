/*
 * Binds the frag_account_tax_step2_layout resource: a ScrollView root holding a CheckBox
 * (cb_agree), a ClearableEdittext (et_input_taxid) and three TextViews. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the five views by id and either builds
 * the binding through the private constructor or throws, naming the first missing view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragAccountTaxStep2LayoutBinding implements ViewBinding {
    private final ScrollView rootView;

    public final CheckBox cbAgree;

    public final ClearableEdittext etInputTaxid;

    public final TextView tvNoTaxid;

    public final TextView tvSubmit;

    public final TextView tvTaxSign;

    private FragAccountTaxStep2LayoutBinding(ScrollView rootView, CheckBox cbAgree,
            ClearableEdittext etInputTaxid, TextView tvNoTaxid,
            TextView tvSubmit, TextView tvTaxSign) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.etInputTaxid = etInputTaxid;
        this.tvNoTaxid = tvNoTaxid;
        this.tvSubmit = tvSubmit;
        this.tvTaxSign = tvTaxSign;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragAccountTaxStep2LayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is this layout's root, then attaches
     * it manually if asked; attachToParent true requires a non-null parent.
     */
    public static FragAccountTaxStep2LayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_account_tax_step2_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragAccountTaxStep2LayoutBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Views are checked in the order cb_agree, et_input_taxid, tv_no_taxid, tv_submit,
        // tv_tax_sign; the first null one breaks out with its id kept in id.
        missingId: {
            id = R.id.cb_agree;
            CheckBox cbAgree = rootView.findViewById(id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.et_input_taxid;
            ClearableEdittext etInputTaxid = rootView.findViewById(id);
            if (etInputTaxid == null) {
                break missingId;
            }

            id = R.id.tv_no_taxid;
            TextView tvNoTaxid = rootView.findViewById(id);
            if (tvNoTaxid == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tax_sign;
            TextView tvTaxSign = rootView.findViewById(id);
            if (tvTaxSign == null) {
                break missingId;
            }

            // Only reached when all five lookups succeeded, so no field of the binding is null; a
            // root that is not a ScrollView makes the cast throw ClassCastException.
            return new FragAccountTaxStep2LayoutBinding((ScrollView) rootView, cbAgree, etInputTaxid,
                    tvNoTaxid, tvSubmit, tvTaxSign);
        }
        // Turns the numeric id of the missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
