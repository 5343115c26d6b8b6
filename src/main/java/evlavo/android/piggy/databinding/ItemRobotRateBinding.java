/*
 * Wraps the item_robot_rate layout, a LinearLayout root, in a holder for a fund-name TextView and
 * a rate TextView. inflate creates the view tree and passes its root to bind. bind looks up both
 * views in order and throws a NullPointerException naming the first ID it cannot find. A holder is
 * returned only when both lookups succeed.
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

/**
 * 机器人收益率项绑定类
 */
public final class ItemRobotRateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFundName;

    @NonNull
    public final TextView tvRate;

    private ItemRobotRateBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView tvFundName,
                                 @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.tvFundName = tvFundName;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRobotRateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned detached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRobotRateBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent supplies only the root's LayoutParams; addView attaches it, so bind always
        // sees the layout's own root.
        View root = inflater.inflate(R.layout.item_robot_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRobotRateBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the block with id still set to the ID just tried. If
        // tvRate is missing, id equals R.id.tvRate when the exception is built.
        missingId: {
            id = R.id.tv_fund_name;
            TextView tvFundName = rootView.findViewById(id);
            if (tvFundName == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = rootView.findViewById(id);
            if (tvRate == null) {
                break missingId;
            }

            // Only reached after both lookups succeed; the cast fails if the root is not a
            // LinearLayout.
            return new ItemRobotRateBinding((LinearLayout) rootView, tvFundName, tvRate);
        }
        // Builds the message from the resource name of the ID left in id by the break.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
