/*
 * Binds the lay_menu_card_manage layout, whose root is a single TextView exposed both as the root
 * and as textView. inflate creates the view and bind wraps it without any id lookups, so the only
 * failures are a null root or a root that is not a TextView.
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

public final class LayMenuCardManageBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private LayMenuCardManageBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayMenuCardManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayMenuCardManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_menu_card_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayMenuCardManageBinding bind(@NonNull View rootView) {
        // Explicit check gives a NullPointerException naming the parameter; there is no missing-id
        // path because nothing is looked up by id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same object backs textView and getRoot; the cast throws ClassCastException if the
        // layout root is not a TextView.
        TextView textView = (TextView) rootView;

        return new LayMenuCardManageBinding((TextView) rootView, textView);
    }
}
