/*
 * Wraps the item_tag_choice layout, whose root is a FrameLayout, in a holder for a selection
 * ImageView and a description TextView. Both inflate methods create the view and end in bind. bind
 * finds the two children by ID in order and throws a NullPointerException naming the first one
 * missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 标签选择项绑定类
 */
public final class ItemTagChoiceBinding implements ViewBinding {
    /**
     * Root view cast to FrameLayout in bind and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTagSelected;

    @NonNull
    public final TextView tvTagDesc;

    private ItemTagChoiceBinding(@NonNull FrameLayout rootView,
                                 @NonNull ImageView ivTagSelected,
                                 @NonNull TextView tvTagDesc) {
        this.rootView = rootView;
        this.ivTagSelected = ivTagSelected;
        this.tvTagDesc = tvTagDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and has no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies the root's LayoutParams here. addView does the attaching, so
        // bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.item_tag_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagChoiceBinding bind(@NonNull View rootView) {
        int id = R.id.iv_tag_selected;
        // A missing ImageView throws before the TextView is looked up, so only the first missing
        // ID is ever reported.
        ImageView ivTagSelected = rootView.findViewById(id);
        if (ivTagSelected == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        id = R.id.tv_tag_desc;
        // Same pattern as above; id now names tv_tag_desc for the message.
        TextView tvTagDesc = rootView.findViewById(id);
        if (tvTagDesc == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // The cast requires a FrameLayout root and throws ClassCastException otherwise.
        return new ItemTagChoiceBinding((FrameLayout) rootView, ivTagSelected, tvTagDesc);
    }
}
