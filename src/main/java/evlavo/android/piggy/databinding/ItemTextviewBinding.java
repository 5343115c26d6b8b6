/*
 * Wraps the item_textview layout, whose root is itself a TextView, in a holder. The layout has no
 * children to look up, so bind only casts the root and stores it in both fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

import java.util.Objects;

/**
 * 文本视图项绑定类
 */
public final class ItemTextviewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView: bind passes the root for both, so there is no separate child
     * TextView.
     */
    @NonNull
    public final TextView text;

    private ItemTextviewBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the TextView comes back detached and has no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is given only so the root's LayoutParams can be built from it; addView
        // attaches it, so bind receives the TextView itself.
        View root = inflater.inflate(R.layout.item_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextviewBinding bind(@NonNull View rootView) {
        // The only check: a null root throws a NullPointerException with the message "rootView". A
        // non-TextView root then fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemTextviewBinding((TextView) rootView, (TextView) rootView);
    }
}
