/*
 * Wraps the item_texttabview layout, a FrameLayout root, in a holder for a TextView and an
 * indicator view. inflate creates the view tree and passes its root to bind. bind finds both
 * children by ID in order and throws a NullPointerException naming the first one missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 文本指示器标签页项绑定类
 */
public final class ItemTexttabviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up under the ID R.id.text, not an ID matching the field name.
     */
    @NonNull
    public final TextView tvText;

    /**
     * Held as a plain View, so any view type under view_indicator is accepted.
     */
    @NonNull
    public final View viewIndicator;

    private ItemTexttabviewBinding(@NonNull FrameLayout rootView,
                                   @NonNull TextView tvText,
                                   @NonNull View viewIndicator) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTexttabviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and gets no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTexttabviewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent supplies only LayoutParams; addView attaches the root, so bind receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.item_texttabview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTexttabviewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the ID just tried. If view_indicator is
        // missing, id equals R.id.view_indicator when the message is built.
        missingId: {
            id = R.id.text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.view_indicator;
            View viewIndicator = rootView.findViewById(id);
            if (viewIndicator == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ItemTexttabviewBinding((FrameLayout) rootView, tvText, viewIndicator);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
