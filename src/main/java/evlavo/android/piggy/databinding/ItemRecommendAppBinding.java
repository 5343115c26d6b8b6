/*
 * Wraps the item_recommend_app layout, whose root is a LinearLayout, in a holder for an icon and
 * two title TextViews. inflate creates the view tree and hands its root to bind. bind checks the
 * three children one at a time, throws at the first one missing, and only then builds the holder.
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
 * 推荐应用项绑定类
 */
public final class ItemRecommendAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by ID: bind sets it to the root view itself, so this field and getRoot return the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppTitle1;

    @NonNull
    public final TextView tvAppTitle2;

    private ItemRecommendAppBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                                    @NonNull ImageView ivAppIcon, @NonNull TextView tvAppTitle1,
                                    @NonNull TextView tvAppTitle2) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivAppIcon = ivAppIcon;
        this.tvAppTitle1 = tvAppTitle1;
        this.tvAppTitle2 = tvAppTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a parent and is returned
        // detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemRecommendAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies the root's LayoutParams here; addView attaches it afterwards,
        // so bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.item_recommend_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendAppBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when every child exists.
        LinearLayout layout = (LinearLayout) rootView;
        // Each lookup throws at once on null, naming the ID through its resource name; later
        // lookups are never tried.
        int id = R.id.ivAppIcon;
        ImageView ivAppIcon = rootView.findViewById(id);
        if (ivAppIcon == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        id = R.id.tv_app_title1;
        TextView tvAppTitle1 = rootView.findViewById(id);
        if (tvAppTitle1 == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        id = R.id.tv_app_title2;
        TextView tvAppTitle2 = rootView.findViewById(id);
        if (tvAppTitle2 == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // The same root object is passed twice, once as rootView and once as layout.
        return new ItemRecommendAppBinding((LinearLayout) rootView, layout, ivAppIcon,
                tvAppTitle1, tvAppTitle2);
    }
}
