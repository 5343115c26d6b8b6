/*
 * Binds the views of the frag_account_ocr_valid_layout resource into one object with a typed
 * public field per view, rooted at a ScrollView. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Every path ends in bind, which
 * looks up eight child views by id and either returns a fully populated binding or throws. Fields
 * are final and set once in the private constructor, which only bind calls after its null checks,
 * so a returned binding never holds a null view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragAccountOcrValidLayoutBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; the cast in bind means the root handed to bind must be a
     * ScrollView.
     */
    private final ScrollView rootView;

    public final EditText etOcrAddress;

    public final EditText etOcrName;

    public final ImageView ivOcrIdno;

    public final ImageView ivOcrName;

    public final TextView tvOcrIdno;

    public final TextView tvOcrTax;

    public final TextView tvSubmit;

    public final TextView tvTaxDesc;

    /**
     * Private so that instances only come from bind, after every view has been checked for null.
     */
    private FragAccountOcrValidLayoutBinding(ScrollView rootView, EditText etOcrAddress,
            EditText etOcrName, ImageView ivOcrIdno, ImageView ivOcrName,
            TextView tvOcrIdno, TextView tvOcrTax, TextView tvSubmit,
            TextView tvTaxDesc) {
        this.rootView = rootView;
        this.etOcrAddress = etOcrAddress;
        this.etOcrName = etOcrName;
        this.ivOcrIdno = ivOcrIdno;
        this.ivOcrName = ivOcrName;
        this.tvOcrIdno = tvOcrIdno;
        this.tvOcrTax = tvOcrTax;
        this.tvSubmit = tvSubmit;
        this.tvTaxDesc = tvTaxDesc;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is
     * left unattached.
     */
    public static FragAccountOcrValidLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragAccountOcrValidLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated layout root instead of the parent,
        // while the parent still supplies layout parameters; attaching is done by hand below, so
        // bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.frag_account_ocr_valid_layout, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragAccountOcrValidLayoutBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each lookup that returns null breaks out of this block with id still naming that view,
        // skipping the constructor, so reaching the return means all eight views were found. For
        // example, if et_ocr_name is absent, id is R.id.et_ocr_name at the break and the exception
        // below names it.
        missingId: {
            id = R.id.et_ocr_address;
            EditText etOcrAddress = rootView.findViewById(id);
            if (etOcrAddress == null) {
                break missingId;
            }

            id = R.id.et_ocr_name;
            EditText etOcrName = rootView.findViewById(id);
            if (etOcrName == null) {
                break missingId;
            }

            id = R.id.iv_ocr_idno;
            ImageView ivOcrIdno = rootView.findViewById(id);
            if (ivOcrIdno == null) {
                break missingId;
            }

            id = R.id.iv_ocr_name;
            ImageView ivOcrName = rootView.findViewById(id);
            if (ivOcrName == null) {
                break missingId;
            }

            id = R.id.tv_ocr_idno;
            TextView tvOcrIdno = rootView.findViewById(id);
            if (tvOcrIdno == null) {
                break missingId;
            }

            id = R.id.tv_ocr_tax;
            TextView tvOcrTax = rootView.findViewById(id);
            if (tvOcrTax == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tax_desc;
            TextView tvTaxDesc = rootView.findViewById(id);
            if (tvTaxDesc == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ScrollView, even
            // when every child view was found.
            return new FragAccountOcrValidLayoutBinding((ScrollView) rootView, etOcrAddress, etOcrName, ivOcrIdno,
                    ivOcrName, tvOcrIdno, tvOcrTax, tvSubmit, tvTaxDesc);
        }
        // Reached only from a break; getResourceName turns the numeric id into its full
        // package:type/entry name so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
