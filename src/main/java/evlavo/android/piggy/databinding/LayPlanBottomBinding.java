/*
 * Inflates lay_plan_bottom and binds three TextViews under a LinearLayout root. bind looks them up
 * as tvModify, tvPauseOrRecovery and tvStop, in that order. The first one not found ends the
 * search with a NullPointerException carrying that id's resource name. The binding stores
 * references only and registers no click handling.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayPlanBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvModify;

    @NonNull
    public final TextView tvPauseOrRecovery;

    @NonNull
    public final TextView tvStop;

    /**
     * All three view parameters are TextView, so the compiler cannot catch a swapped argument;
     * bind must pass them in this order.
     */
    private LayPlanBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvModify,
            @NonNull TextView tvPauseOrRecovery, @NonNull TextView tvStop) {
        this.rootView = rootView;
        this.tvModify = tvModify;
        this.tvPauseOrRecovery = tvPauseOrRecovery;
        this.tvStop = tvStop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPlanBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPlanBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root even when the caller asked for
        // attachment.
        View root = inflater.inflate(R.layout.lay_plan_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayPlanBottomBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Lookups stop at the first null, so at most one id is ever reported even if several views
        // are absent.
        missingId: {
            id = R.id.tvModify;
            TextView tvModify = rootView.findViewById(id);
            if (tvModify == null) {
                break missingId;
            }

            id = R.id.tvPauseOrRecovery;
            TextView tvPauseOrRecovery = rootView.findViewById(id);
            if (tvPauseOrRecovery == null) {
                break missingId;
            }

            id = R.id.tvStop;
            TextView tvStop = rootView.findViewById(id);
            if (tvStop == null) {
                break missingId;
            }

            // No field exposes the root apart from getRoot; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new LayPlanBottomBinding((LinearLayout) rootView, tvModify, tvPauseOrRecovery, tvStop);
        }
        // Example: if only tvStop were absent, tvModify and tvPauseOrRecovery are found, id is
        // then set to R.id.tvStop, and the break lands here to name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
