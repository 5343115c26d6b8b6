/*
 * Wraps the item_share_gride layout, a LinearLayout root with an ImageView and a TextView, in a
 * typed holder. inflate creates the view tree and passes its root to bind. bind looks up the image
 * first, then the title, and throws at the first one missing, so a holder is returned only when
 * both exist.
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
 * 分享网格项绑定类
 */
public final class ItemShareGrideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivShareItemImg;

    @NonNull
    public final TextView tvShareItemTitle;

    private ItemShareGrideBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivShareItemImg,
                                  @NonNull TextView tvShareItemTitle) {
        this.rootView = rootView;
        this.ivShareItemImg = ivShareItemImg;
        this.tvShareItemTitle = tvShareItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareGrideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned detached and without parent LayoutParams.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemShareGrideBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is passed only for LayoutParams; addView attaches the root afterwards, so the
        // value given to bind is the layout's own root.
        View root = inflater.inflate(R.layout.item_share_gride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareGrideBinding bind(@NonNull View rootView) {
        int id = R.id.iv_share_item_img;
        // A null result throws at once with the ID's resource name; the title lookup is then never
        // run.
        ImageView ivShareItemImg = rootView.findViewById(id);
        if (ivShareItemImg == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        id = R.id.tv_share_item_title;
        // The same ID variable is reused, so the message always names the ID of the lookup that
        // failed.
        TextView tvShareItemTitle = rootView.findViewById(id);
        if (tvShareItemTitle == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ItemShareGrideBinding((LinearLayout) rootView, ivShareItemImg,
                tvShareItemTitle);
    }
}
