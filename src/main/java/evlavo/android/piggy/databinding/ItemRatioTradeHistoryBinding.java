/*
 * Wraps the item_ratio_trade_history layout, whose root is a LinearLayout, in a holder with typed
 * references to eight child views. Both inflate methods build the view tree and pass its root to
 * bind. bind can also be called directly on a view that is already inflated. It looks up the
 * children by ID in a fixed order and throws at the first one it cannot find, so any holder it
 * returns has every field set to a real view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 比例交易历史列表项绑定类
 */
public final class ItemRatioTradeHistoryBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to LinearLayout; getRoot returns this same view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFundName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View vDivider;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ItemRatioTradeHistoryBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView ivArrow,
                                         @NonNull ImageView ivType,
                                         @NonNull TextView tvDate,
                                         @NonNull TextView tvFundName,
                                         @NonNull TextView tvStatus,
                                         @NonNull TextView tvType,
                                         @NonNull TextView tvValue,
                                         @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivType = ivType;
        this.tvDate = tvDate;
        this.tvFundName = tvFundName;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
        this.tvValue = tvValue;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRatioTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no parent to build LayoutParams
        // from, and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRatioTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed with attach set to false, so the parent only supplies the root's
        // LayoutParams. Attaching is done by addView below, so bind always gets the layout's own
        // root rather than the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.item_ratio_trade_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRatioTradeHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the ID just tried, so
        // the code after the block can name it. For example, if tv_date is absent, the break
        // leaves id equal to R.id.tv_date, and the two ImageViews found before it are dropped.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = rootView.findViewById(id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_fund_name;
            TextView tvFundName = rootView.findViewById(id);
            if (tvFundName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ItemRatioTradeHistoryBinding((LinearLayout) rootView, ivArrow, ivType,
                    tvDate, tvFundName, tvStatus, tvType, tvValue, vDivider);
        }
        // Turns the numeric ID into its resource name, so the message names the missing view
        // rather than a bare number.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
