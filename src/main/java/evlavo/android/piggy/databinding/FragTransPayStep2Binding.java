/*
 * Binds the frag_trans_pay_step2 layout, which exposes only its FrameLayout root and no child
 * views. inflate builds the tree and hands it to bind. bind wraps the root without any id lookups,
 * so its only checks are for a null root and, through the cast, the root's type.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragTransPayStep2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private FragTransPayStep2Binding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragTransPayStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTransPayStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_trans_pay_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTransPayStep2Binding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose getRoot returns null. Here it fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

                // A root of any other class throws ClassCastException here.
                return new FragTransPayStep2Binding((FrameLayout) rootView);
    }
}
