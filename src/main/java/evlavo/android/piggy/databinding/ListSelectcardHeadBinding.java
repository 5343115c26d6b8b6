/*
 * Wraps a header layout that has no referenced children, so the binding only holds its frame root,
 * reachable through getRoot or getRootLayout.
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

public final class ListSelectcardHeadBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private ListSelectcardHeadBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ListSelectcardHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSelectcardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built with parent-derived layout params but left unattached, so bind
        // receives the layout's own frame rather than the parent.
        View root = inflater.inflate(R.layout.list_selectcard_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSelectcardHeadBinding bind(@NonNull View rootView) {
        // This is the only check bind makes. Since no child ids are looked up, a non-null root
        // that is a FrameLayout always yields a binding, and any other view type fails on the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListSelectcardHeadBinding((FrameLayout) rootView);
    }
}
