/*
 * Wraps the item_robot_sell_choice layout, whose root is a RelativeLayout, in a holder for six
 * child views: two ImageViews, an inner LinearLayout and three TextViews. Both inflate methods
 * build the tree and end in bind. bind can also be called on a view inflated elsewhere. It looks
 * the children up by ID in a fixed order and throws a NullPointerException naming the first one
 * missing, so a returned holder never has a null field.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 机器人卖出选择项绑定类
 */
public final class ItemRobotSellChoiceBinding implements ViewBinding {
    /**
     * Root of the layout, cast to RelativeLayout in bind; returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBkIcon;

    @NonNull
    public final ImageView ivChoose;

    /**
     * Found by the lay_root ID under the root, so despite the name it is a child of rootView, not
     * the root itself.
     */
    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final TextView tvBkHint2;

    @NonNull
    public final TextView tvBkName;

    @NonNull
    public final TextView tvBkNo;

    /**
     * Private, so only bind creates instances, after every lookup has passed.
     */
    private ItemRobotSellChoiceBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ImageView ivBkIcon,
                                       @NonNull ImageView ivChoose,
                                       @NonNull LinearLayout layRoot,
                                       @NonNull TextView tvBkHint2,
                                       @NonNull TextView tvBkName,
                                       @NonNull TextView tvBkNo) {
        this.rootView = rootView;
        this.ivBkIcon = ivBkIcon;
        this.ivChoose = ivChoose;
        this.layRoot = layRoot;
        this.tvBkHint2 = tvBkHint2;
        this.tvBkName = tvBkName;
        this.tvBkNo = tvBkNo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRobotSellChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is returned detached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRobotSellChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is given only so the root's LayoutParams can be built from it. Attaching is
        // left to addView, so bind gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_robot_sell_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRobotSellChoiceBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out with id still holding the ID just tried. For
        // example, if tv_bk_name is missing, the break leaves id equal to R.id.tv_bk_name, and the
        // four views found before it are dropped.
        missingId: {
            id = R.id.iv_bk_icon;
            ImageView ivBkIcon = rootView.findViewById(id);
            if (ivBkIcon == null) {
                break missingId;
            }

            id = R.id.iv_choose;
            ImageView ivChoose = rootView.findViewById(id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.lay_root;
            // Typed as LinearLayout: a different view type under this ID fails the implicit cast
            // with ClassCastException.
            LinearLayout layRoot = rootView.findViewById(id);
            if (layRoot == null) {
                break missingId;
            }

            id = R.id.tv_bk_hint2;
            TextView tvBkHint2 = rootView.findViewById(id);
            if (tvBkHint2 == null) {
                break missingId;
            }

            id = R.id.tv_bk_name;
            TextView tvBkName = rootView.findViewById(id);
            if (tvBkName == null) {
                break missingId;
            }

            id = R.id.tv_bk_no;
            TextView tvBkNo = rootView.findViewById(id);
            if (tvBkNo == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast requires a RelativeLayout
            // root.
            return new ItemRobotSellChoiceBinding((RelativeLayout) rootView, ivBkIcon, ivChoose,
                    layRoot, tvBkHint2, tvBkName, tvBkNo);
        }
        // Turns the ID left in id by the break into a resource name for the exception message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
