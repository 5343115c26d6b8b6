/*
 * Inflates lay_plan_fixed_way and binds a close ImageView, a ListView, a title TextView and the
 * root LinearLayout. bind searches for ivClose, lvPlanCycle and tvDialogTitle in turn.
 * layMainContent is the root cast in place, so it and getRoot return the same object. The first id
 * not found ends bind with a NullPointerException naming it, while a root of the wrong type throws
 * ClassCastException at the cast.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayPlanFixedWayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layMainContent;

    /**
     * The binding only holds the ListView reference; it sets no adapter.
     */
    @NonNull
    public final ListView lvPlanCycle;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Only bind calls this, with every argument already checked for null; argument order must
     * match the call in bind.
     */
    private LayPlanFixedWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout layMainContent, @NonNull ListView lvPlanCycle,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layMainContent = layMainContent;
        this.lvPlanCycle = lvPlanCycle;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPlanFixedWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPlanFixedWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; addView below attaches it only on
        // request.
        View root = inflater.inflate(R.layout.lay_plan_fixed_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayPlanFixedWayBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // A labeled block sends each failed lookup to the shared throw after it, with id left at
        // the failing value.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // The cast happens between lookups and leaves id unchanged; a non-LinearLayout root
            // throws ClassCastException here before lvPlanCycle is searched.
            LinearLayout layMainContent = (LinearLayout) rootView;

            id = R.id.lvPlanCycle;
            ListView lvPlanCycle = rootView.findViewById(id);
            if (lvPlanCycle == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            return new LayPlanFixedWayBinding((LinearLayout) rootView, ivClose, layMainContent,
                    lvPlanCycle, tvDialogTitle);
        }
        // Example: if the layout had no lvPlanCycle, ivClose is found and the root cast succeeds;
        // id is then set to R.id.lvPlanCycle, and the break lands here with that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
