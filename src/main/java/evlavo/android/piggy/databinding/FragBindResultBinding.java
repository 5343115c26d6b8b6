/*
 * Holds typed references to the views of the frag_bind_result layout so screen code can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each required child by ID and passes them all to the private constructor. bind
 * can also be called directly on a tree that was inflated elsewhere. A missing child makes bind
 * throw rather than return a partly filled object, so a binding that exists always has every field
 * set.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life; inflating the layout again needs a new binding.
 */
@SuppressWarnings("ALL")
public final class FragBindResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contents;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final TextView tvLimit;

    @NonNull
    public final TextView tvSuccess;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvType;

    /**
     * Typed as ImageView despite its prefix, so image methods apply here and text methods do not.
     */
    @NonNull
    public final ImageView tvUpgrade;

    @NonNull
    public final View vLine;

    @NonNull
    public final ConstraintLayout vPaySign;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragBindResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contents, @NonNull ImageView ivSuccess,
            @NonNull TextView tvLimit, @NonNull TextView tvSuccess, @NonNull TextView tvSure,
            @NonNull TextView tvTips, @NonNull TextView tvType, @NonNull ImageView tvUpgrade,
            @NonNull View vLine, @NonNull ConstraintLayout vPaySign) {
        this.rootView = rootView;
        this.contents = contents;
        this.ivSuccess = ivSuccess;
        this.tvLimit = tvLimit;
        this.tvSuccess = tvSuccess;
        this.tvSure = tvSure;
        this.tvTips = tvTips;
        this.tvType = tvType;
        this.tvUpgrade = tvUpgrade;
        this.vLine = vLine;
        this.vPaySign = vPaySign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received, already cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragBindResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to build
        // LayoutParams from until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBindResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given: the parent still supplies
        // LayoutParams for the root, and the inflater returns the layout's own root instead of the
        // parent, which the cast in bind depends on.
        View root = inflater.inflate(R.layout.frag_bind_result, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly and a null parent would throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks children up in a fixed order and stops at the first one findViewById returns null for;
     * rootView must itself be a ConstraintLayout, or the cast at the return throws
     * ClassCastException.
     */
    @NonNull
    public static FragBindResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labeled block past the return, with id still
        // holding the ID that was not found; for example, if contents and ivSuccess exist but
        // tvLimit does not, id equals R.id.tvLimit when the throw below runs.
        missingId: {
            id = R.id.contents;
            ConstraintLayout contents = rootView.findViewById(id);
            if (contents == null) {
                break missingId;
            }

            id = R.id.ivSuccess;
            ImageView ivSuccess = rootView.findViewById(id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.tvLimit;
            TextView tvLimit = rootView.findViewById(id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tvSuccess;
            TextView tvSuccess = rootView.findViewById(id);
            if (tvSuccess == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvUpgrade;
            ImageView tvUpgrade = rootView.findViewById(id);
            if (tvUpgrade == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vPaySign;
            ConstraintLayout vPaySign = rootView.findViewById(id);
            if (vPaySign == null) {
                break missingId;
            }

            return new FragBindResultBinding((ConstraintLayout) rootView, contents, ivSuccess,
                    tvLimit, tvSuccess, tvSure, tvTips, tvType, tvUpgrade, vLine, vPaySign);
        }
        // getResourceName turns the integer ID into its full resource name, so the exception
        // message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
