/*
 * Wraps the item_robot_fund_name layout, a LinearLayout root with one TextView, in a typed holder.
 * Both inflate methods create the view and end in bind. bind finds the TextView by ID and throws a
 * NullPointerException naming that ID if it is absent.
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
 * 机器人基金名称项绑定类
 */
public final class ItemRobotFundNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFundName;

    private ItemRobotFundNameBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView tvFundName) {
        this.rootView = rootView;
        this.tvFundName = tvFundName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRobotFundNameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemRobotFundNameBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only so it can supply the root's LayoutParams. Attaching by addView
        // afterwards keeps the value given to bind as the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_robot_fund_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRobotFundNameBinding bind(@NonNull View rootView) {
        int id = R.id.tv_fund_name;
        // findViewById searches the root and its descendants, so the TextView may sit at any depth
        // under the root.
        TextView tvFundName = rootView.findViewById(id);
        if (tvFundName == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemRobotFundNameBinding((LinearLayout) rootView, tvFundName);
    }
}
