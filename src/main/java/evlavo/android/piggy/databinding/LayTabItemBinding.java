/*
 * Binds the lay_tab_item layout, a RelativeLayout root with an image, a LinearLayout, a text view
 * and a second image. inflate builds the tree and passes it to bind. bind resolves the four
 * children in declaration order and throws a NullPointerException naming the first one that is
 * absent. Only a complete set produces a binding.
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
 * A view binding class for the view lay_tab_item.xml.
 */
public final class LayTabItemBinding implements ViewBinding {
    /**
     * Root RelativeLayout of the inflated layout, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final ImageView ivTbImg;

    public final LinearLayout layTabContent;

    public final TextView tvTbTitle;

    /**
     * Declared as an ImageView. bind casts the view found under tv_tips to ImageView, so the
     * layout must use an image view for that id.
     */
    public final ImageView tvTips;

    private LayTabItemBinding(RelativeLayout rootView, ImageView ivTbImg,
            LinearLayout layTabContent, TextView tvTbTitle, ImageView tvTips) {
        this.rootView = rootView;
        this.ivTbImg = ivTbImg;
        this.layTabContent = layTabContent;
        this.tvTbTitle = tvTbTitle;
        this.tvTips = tvTips;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayTabItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the binding wraps the layout root and not the parent. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.lay_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayTabItemBinding bind(View rootView) {
        int id;
        // id is updated before each search, so when a lookup returns null, the break carries that
        // id out to the error path.
        missingId: {
            id = R.id.iv_tb_img;
            ImageView ivTbImg = (ImageView) rootView.findViewById(id);
            if (ivTbImg == null) {
                break missingId;
            }

            id = R.id.lay_tab_content;
            LinearLayout layTabContent = (LinearLayout) rootView.findViewById(id);
            if (layTabContent == null) {
                break missingId;
            }

            id = R.id.tv_tb_title;
            TextView tvTbTitle = (TextView) rootView.findViewById(id);
            if (tvTbTitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            ImageView tvTips = (ImageView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The root is cast only after all four children were found. A non-RelativeLayout root
            // throws ClassCastException here.
            return new LayTabItemBinding((RelativeLayout) rootView, ivTbImg, layTabContent,
                    tvTbTitle, tvTips);
        }
        // Example: with iv_tb_img present but lay_tab_content absent, id holds
        // R.id.lay_tab_content and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
