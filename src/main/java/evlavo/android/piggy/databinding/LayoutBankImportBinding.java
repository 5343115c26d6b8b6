/*
 * Binds the layout_bank_import layout, a ConstraintLayout root with an image and three text views.
 * The root is also exposed as layoutBankImport. inflate builds the tree and passes it to bind.
 * bind resolves the four children in order and throws a NullPointerException naming the first
 * missing one. Both the root field and layoutBankImport hold the same view object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view layout_bank_import.xml.
 */
public final class LayoutBankImportBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. layoutBankImport refers to the same object.
     */
    private final ConstraintLayout rootView;

    /**
     * Filled from the root itself in bind, not by an id lookup.
     */
    public final ConstraintLayout layoutBankImport;

    public final ImageView ivIconBank;

    public final TextView labelBank;

    public final TextView tipAsset;

    public final TextView tvGo;

    private LayoutBankImportBinding(ConstraintLayout rootView, ConstraintLayout layoutBankImport,
            ImageView ivIconBank, TextView labelBank, TextView tipAsset, TextView tvGo) {
        this.rootView = rootView;
        this.layoutBankImport = layoutBankImport;
        this.ivIconBank = ivIconBank;
        this.labelBank = labelBank;
        this.tipAsset = tipAsset;
        this.tvGo = tvGo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutBankImportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBankImportBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so root is the layout's ConstraintLayout. It is
        // attached to parent afterwards only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_bank_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBankImportBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is searched.
            ConstraintLayout layoutBankImport = (ConstraintLayout) rootView;

            // From here on, each id is stored before its search, so a break leaves id on the first
            // view that returned null.
            id = R.id.iv_icon_bank;
            ImageView ivIconBank = (ImageView) rootView.findViewById(id);
            if (ivIconBank == null) {
                break missingId;
            }

            id = R.id.label_bank;
            TextView labelBank = (TextView) rootView.findViewById(id);
            if (labelBank == null) {
                break missingId;
            }

            id = R.id.tip_asset;
            TextView tipAsset = (TextView) rootView.findViewById(id);
            if (tipAsset == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = (TextView) rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            return new LayoutBankImportBinding((ConstraintLayout) rootView, layoutBankImport,
                    ivIconBank, labelBank, tipAsset, tvGo);
        }
        // Example: with iv_icon_bank, label_bank and tip_asset found but tv_go absent, id equals
        // R.id.tv_go and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
