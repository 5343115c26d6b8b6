/*
 * Inflates lay_plan_month_day and binds a GridView, a close ImageView, a title TextView and the
 * LinearLayout root. bind looks up gvData, ivMonthDayClose and tvDialogTitleDay in that order, and
 * exposes the root a second time as layoutMonthDay. If any lookup returns null, the search stops
 * there and a NullPointerException names the missing id. A root that is not a LinearLayout fails
 * at the cast with ClassCastException instead.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayPlanMonthDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binding only holds the GridView reference; it sets no adapter.
     */
    @NonNull
    public final GridView gvData;

    @NonNull
    public final ImageView ivMonthDayClose;

    @NonNull
    public final LinearLayout layoutMonthDay;

    @NonNull
    public final TextView tvDialogTitleDay;

    /**
     * Only bind calls this, after all three lookups returned views; argument order must match the
     * call in bind.
     */
    private LayPlanMonthDayBinding(@NonNull LinearLayout rootView, @NonNull GridView gvData,
            @NonNull ImageView ivMonthDayClose, @NonNull LinearLayout layoutMonthDay,
            @NonNull TextView tvDialogTitleDay) {
        this.rootView = rootView;
        this.gvData = gvData;
        this.ivMonthDayClose = ivMonthDayClose;
        this.layoutMonthDay = layoutMonthDay;
        this.tvDialogTitleDay = tvDialogTitleDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPlanMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPlanMonthDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; parent, when given, only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.lay_plan_month_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayPlanMonthDayBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // A break from any check leaves id at the failing lookup, and the return at the end of the
        // block is the only normal exit.
        missingId: {
            id = R.id.gvData;
            GridView gvData = rootView.findViewById(id);
            if (gvData == null) {
                break missingId;
            }

            id = R.id.ivMonthDayClose;
            ImageView ivMonthDayClose = rootView.findViewById(id);
            if (ivMonthDayClose == null) {
                break missingId;
            }

            // layoutMonthDay is the root cast in place, so it and getRoot return the same object;
            // this step leaves id unchanged.
            LinearLayout layoutMonthDay = (LinearLayout) rootView;

            id = R.id.tvDialogTitleDay;
            TextView tvDialogTitleDay = rootView.findViewById(id);
            if (tvDialogTitleDay == null) {
                break missingId;
            }

            return new LayPlanMonthDayBinding((LinearLayout) rootView, gvData, ivMonthDayClose,
                    layoutMonthDay, tvDialogTitleDay);
        }
        // Example: if gvData and ivMonthDayClose exist but tvDialogTitleDay does not, the root
        // cast succeeds, id becomes R.id.tvDialogTitleDay, and the break lands here to name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
