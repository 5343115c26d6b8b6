/*
 * Inflates lay_notify and binds its cancel image, message text and root RelativeLayout. bind looks
 * up cancle_btn and then msg, stopping at the first absent one with a NullPointerException that
 * names it. container is the root cast in place, not a lookup, so container and getRoot return the
 * same object.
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

public final class LayNotifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancleBtn;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView msg;

    /**
     * Parameters take msg before container, unlike the field order; because their types differ, a
     * call with the two swapped would fail to compile rather than mix them up.
     */
    private LayNotifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancleBtn, @NonNull TextView msg, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.cancleBtn = cancleBtn;
        this.container = container;
        this.msg = msg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayNotifyBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Lookups run in a fixed order, so if both views were absent the message would name
        // cancle_btn, the first one checked.
        missingId: {
            id = R.id.cancle_btn;
            ImageView cancleBtn = rootView.findViewById(id);
            if (cancleBtn == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = rootView.findViewById(id);
            if (msg == null) {
                break missingId;
            }

            // Placed after both lookups, so a root that is not a RelativeLayout fails here with
            // ClassCastException only once both children were found.
            RelativeLayout container = (RelativeLayout) rootView;

            return new LayNotifyBinding((RelativeLayout) rootView, cancleBtn, msg, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
