/*
 * Binds the lay_top_planlist layout under a LinearLayout root, exposing ten looked-up children:
 * four images, a LinearLayout, a RelativeLayout and four text views. inflate builds the tree and
 * calls bind. bind searches for each id in a fixed order and returns the binding only after every
 * one is found. Any absent view makes bind throw a NullPointerException carrying that view's
 * resource name. Fields are final and assigned once by the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_top_planlist.xml.
 */
public final class LayTopPlanlistBinding implements ViewBinding {
    /**
     * Root LinearLayout, returned by getRoot. No child field refers to it.
     */
    private final LinearLayout rootView;

    public final ImageView iv1;

    public final ImageView ivArrow;

    public final ImageView ivArrow2;

    public final ImageView ivMedallevelPic;

    public final LinearLayout llCumulative;

    public final RelativeLayout rlTextChain;

    public final TextView tvCumulativeDeposit;

    public final TextView tvMaxContinuousNum;

    public final TextView tvMedallevelName;

    public final TextView tvTextChainTitle;

    /**
     * Private constructor: only bind creates instances, after every argument has been checked
     * non-null.
     */
    private LayTopPlanlistBinding(LinearLayout rootView, ImageView iv1, ImageView ivArrow,
            ImageView ivArrow2, ImageView ivMedallevelPic, LinearLayout llCumulative,
            RelativeLayout rlTextChain, TextView tvCumulativeDeposit, TextView tvMaxContinuousNum,
            TextView tvMedallevelName, TextView tvTextChainTitle) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.ivArrow = ivArrow;
        this.ivArrow2 = ivArrow2;
        this.ivMedallevelPic = ivMedallevelPic;
        this.llCumulative = llCumulative;
        this.rlTextChain = rlTextChain;
        this.tvCumulativeDeposit = tvCumulativeDeposit;
        this.tvMaxContinuousNum = tvMaxContinuousNum;
        this.tvMedallevelName = tvMedallevelName;
        this.tvTextChainTitle = tvTextChainTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayTopPlanlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayTopPlanlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets attachToParent false, so the returned View is the layout root.
        // Attaching happens afterwards only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.lay_top_planlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayTopPlanlistBinding bind(View rootView) {
        int id;
        // Labeled block used as a guard chain. Each null result breaks out with id still naming
        // the view just searched.
        missingId: {
            // First in the order. If several views are absent, the one checked earliest is the one
            // reported.
            id = R.id.iv1;
            ImageView iv1 = (ImageView) rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_arrow2;
            ImageView ivArrow2 = (ImageView) rootView.findViewById(id);
            if (ivArrow2 == null) {
                break missingId;
            }

            id = R.id.iv_medallevel_pic;
            ImageView ivMedallevelPic = (ImageView) rootView.findViewById(id);
            if (ivMedallevelPic == null) {
                break missingId;
            }

            id = R.id.ll_cumulative;
            LinearLayout llCumulative = (LinearLayout) rootView.findViewById(id);
            if (llCumulative == null) {
                break missingId;
            }

            // Cast to RelativeLayout. A view of another type under rl_textChain throws
            // ClassCastException rather than the missing-id error.
            id = R.id.rl_textChain;
            RelativeLayout rlTextChain = (RelativeLayout) rootView.findViewById(id);
            if (rlTextChain == null) {
                break missingId;
            }

            id = R.id.tv_cumulativeDeposit;
            TextView tvCumulativeDeposit = (TextView) rootView.findViewById(id);
            if (tvCumulativeDeposit == null) {
                break missingId;
            }

            id = R.id.tv_maxContinuousNum;
            TextView tvMaxContinuousNum = (TextView) rootView.findViewById(id);
            if (tvMaxContinuousNum == null) {
                break missingId;
            }

            id = R.id.tv_medallevel_name;
            TextView tvMedallevelName = (TextView) rootView.findViewById(id);
            if (tvMedallevelName == null) {
                break missingId;
            }

            // Last check. Passing it means all ten children were found.
            id = R.id.tv_textChain_title;
            TextView tvTextChainTitle = (TextView) rootView.findViewById(id);
            if (tvTextChainTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child lookup has succeeded.
            return new LayTopPlanlistBinding((LinearLayout) rootView, iv1, ivArrow, ivArrow2,
                    ivMedallevelPic, llCumulative, rlTextChain, tvCumulativeDeposit,
                    tvMaxContinuousNum, tvMedallevelName, tvTextChainTitle);
        }
        // Example: if the first seven lookups succeed and tv_maxContinuousNum is absent, id holds
        // R.id.tv_maxContinuousNum and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
