/*
 * Wraps the item_tax_pop_layout layout, a RelativeLayout root, in a holder for a selection
 * ImageView and a name TextView. inflate creates the view tree and passes its root to bind. bind
 * looks up both children in order and throws a NullPointerException naming the first one missing.
 * A holder is built only when both are present.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 税务列表项绑定类
 */
public final class ItemTaxPopLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTaxSelected;

    @NonNull
    public final TextView tvTaxName;

    private ItemTaxPopLayoutBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ImageView ivTaxSelected,
                                    @NonNull TextView tvTaxName) {
        this.rootView = rootView;
        this.ivTaxSelected = ivTaxSelected;
        this.tvTaxName = tvTaxName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaxPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and without parent
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaxPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent supplies only the root's LayoutParams; addView attaches it, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.item_tax_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaxPopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the ID just tried. If
        // tv_tax_name is missing, id equals R.id.tv_tax_name when the message is built.
        missingId: {
            id = R.id.iv_tax_selected;
            ImageView ivTaxSelected = rootView.findViewById(id);
            if (ivTaxSelected == null) {
                break missingId;
            }

            id = R.id.tv_tax_name;
            TextView tvTaxName = rootView.findViewById(id);
            if (tvTaxName == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast fails if the root is not a
            // RelativeLayout.
            return new ItemTaxPopLayoutBinding((RelativeLayout) rootView, ivTaxSelected, tvTaxName);
        }
        // The resource name of the ID left by the break becomes part of the exception message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
