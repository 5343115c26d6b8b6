/*
 * Binds the frag_under_construction layout, giving typed access to a title, a subtitle, bottom tip
 * text and an illustration image under a FrameLayout root. inflate creates the tree and delegates
 * to bind. bind finds the four children in a fixed order and builds the holder only when all are
 * present; otherwise it throws, naming the first id it could not find. The root is private but
 * reachable through getRoot and getRootLayout, which return the same object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragUnderConstructionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView bottomTipsText;
    @NonNull
    public final ImageView illustrationImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private FragUnderConstructionBinding(@NonNull FrameLayout rootLayout, @NonNull TextView bottomTipsText,
                                         @NonNull ImageView illustrationImage, @NonNull TextView subtitleText,
                                         @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomTipsText = bottomTipsText;
        this.illustrationImage = illustrationImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragUnderConstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragUnderConstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent supplies layout parameters only. The view is added by addView when
        // attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_under_construction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragUnderConstructionBinding bind(@NonNull View rootView) {
                // Lookups run btmTips, iv_illustration, tv_subtitle, tv_title, and id is updated
                // before each. If tv_subtitle is missing, the first two have been found, id holds
                // tv_subtitle at the throw, and tv_title is never searched.
                int id = R.id.btmTips;
        TextView bottomTipsText = rootView.findViewById(R.id.btmTips);
        if (bottomTipsText != null) {
                        id = R.id.iv_illustration;
            ImageView illustrationImage = rootView.findViewById(R.id.iv_illustration);
            if (illustrationImage != null) {
                                id = R.id.tv_subtitle;
                TextView subtitleText = rootView.findViewById(R.id.tv_subtitle);
                if (subtitleText != null) {
                                        id = R.id.tv_title;
                    TextView titleText = rootView.findViewById(R.id.tv_title);
                    if (titleText != null) {
                        // Reached only after all four finds return non-null; a root that is not a
                        // FrameLayout fails this cast with ClassCastException.
                        return new FragUnderConstructionBinding((FrameLayout)rootView, bottomTipsText,
                                                                illustrationImage, subtitleText, titleText);
                    }
                }
            }
        }
        // Converts the tracked numeric id into its package:type/entry resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
