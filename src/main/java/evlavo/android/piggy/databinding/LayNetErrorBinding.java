/*
 * Inflates lay_net_error and binds its refresh control and root LinearLayout into final fields.
 * Both inflate overloads go through bind, which finds ibtRefresh under the root and throws a
 * NullPointerException naming the id if it is absent. layNetErrContent is not looked up: it is the
 * root view itself, so it and getRoot return the same LinearLayout.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class LayNetErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageTextBtn ibtRefresh;

    @NonNull
    public final LinearLayout layNetErrContent;

    private LayNetErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageTextBtn ibtRefresh, @NonNull LinearLayout layNetErrContent) {
        this.rootView = rootView;
        this.ibtRefresh = ibtRefresh;
        this.layNetErrContent = layNetErrContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayNetErrorBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ibtRefresh;
            // findViewById's result is cast to ImageTextBtn on assignment, so a view with this id
            // of a different type throws ClassCastException here instead of returning null.
            ImageTextBtn ibtRefresh = rootView.findViewById(id);
            if (ibtRefresh == null) {
                break missingId;
            }

            // The content container is the root, so it is cast rather than searched; a root of any
            // other type throws ClassCastException.
            LinearLayout layNetErrContent = (LinearLayout) rootView;

            return new LayNetErrorBinding((LinearLayout) rootView, ibtRefresh, layNetErrContent);
        }
        // Only the ibtRefresh lookup can break out to here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
