/*
 * Inflates lay_plan_money_swithch and binds four TextViews, a centre LinearLayout and the
 * RelativeLayout root. Inside bind, ivIconFrom, ivIconTo, ll_center, tvPlanDetail1 and
 * tvPlanDetail2 are found by id in that order. layoutAnimMain is the root itself, cast to
 * RelativeLayout, so it and getRoot return the same object. The first lookup that returns null
 * ends the search with a NullPointerException naming that id. Every field is final and set only
 * through the private constructor, which bind calls once all lookups succeed.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayPlanMoneySwithchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so the view under this id must be a TextView, or bind throws
     * ClassCastException on assignment.
     */
    @NonNull
    public final TextView ivIconFrom;

    /**
     * Same rule: the view under ivIconTo must be a TextView.
     */
    @NonNull
    public final TextView ivIconTo;

    @NonNull
    public final RelativeLayout layoutAnimMain;

    @NonNull
    public final LinearLayout llCenter;

    @NonNull
    public final TextView tvPlanDetail1;

    @NonNull
    public final TextView tvPlanDetail2;

    /**
     * Four parameters share the TextView type, so a swapped pair would compile and mis-wire the
     * fields; bind must pass them in this order.
     */
    private LayPlanMoneySwithchBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView ivIconFrom, @NonNull TextView ivIconTo,
            @NonNull RelativeLayout layoutAnimMain, @NonNull LinearLayout llCenter,
            @NonNull TextView tvPlanDetail1, @NonNull TextView tvPlanDetail2) {
        this.rootView = rootView;
        this.ivIconFrom = ivIconFrom;
        this.ivIconTo = ivIconTo;
        this.layoutAnimMain = layoutAnimMain;
        this.llCenter = llCenter;
        this.tvPlanDetail1 = tvPlanDetail1;
        this.tvPlanDetail2 = tvPlanDetail2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayPlanMoneySwithchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayPlanMoneySwithchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is always the layout root, never parent.
        View root = inflater.inflate(R.layout.lay_plan_money_swithch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayPlanMoneySwithchBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Each lookup sets id first, so any break reaches the error path with the id that just
        // failed.
        missingId: {
            id = R.id.ivIconFrom;
            TextView ivIconFrom = rootView.findViewById(id);
            if (ivIconFrom == null) {
                break missingId;
            }

            id = R.id.ivIconTo;
            TextView ivIconTo = rootView.findViewById(id);
            if (ivIconTo == null) {
                break missingId;
            }

            // Not a lookup; the root serves as layoutAnimMain. A root that is not a RelativeLayout
            // throws ClassCastException here, before ll_center is searched.
            RelativeLayout layoutAnimMain = (RelativeLayout) rootView;

            // The id resource is ll_center, while the field it fills is llCenter.
            id = R.id.ll_center;
            LinearLayout llCenter = rootView.findViewById(id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.tvPlanDetail1;
            TextView tvPlanDetail1 = rootView.findViewById(id);
            if (tvPlanDetail1 == null) {
                break missingId;
            }

            id = R.id.tvPlanDetail2;
            TextView tvPlanDetail2 = rootView.findViewById(id);
            if (tvPlanDetail2 == null) {
                break missingId;
            }

            return new LayPlanMoneySwithchBinding((RelativeLayout) rootView, ivIconFrom, ivIconTo,
                    layoutAnimMain, llCenter, tvPlanDetail1, tvPlanDetail2);
        }
        // Example: with ivIconFrom, ivIconTo and ll_center present but tvPlanDetail1 absent, id
        // holds R.id.tvPlanDetail1 at the break, and tvPlanDetail2 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
