/*
 * Wraps the item_title_topic layout, a LinearLayout root, in a holder for a divider view and a
 * title TextView. Both inflate methods create the view and end in bind. bind looks up both
 * children in order and throws a NullPointerException naming the first one missing. A holder is
 * built only when both exist.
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
 * 标题主题项绑定类
 */
public final class ItemTitleTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View, so the divider may be any view type.
     */
    @NonNull
    public final View dividerGroup;

    @NonNull
    public final TextView titleTopicGroup;

    private ItemTitleTopicBinding(@NonNull LinearLayout rootView,
                                  @NonNull View dividerGroup,
                                  @NonNull TextView titleTopicGroup) {
        this.rootView = rootView;
        this.dividerGroup = dividerGroup;
        this.titleTopicGroup = titleTopicGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and has no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent supplies only the root's LayoutParams. addView does the attaching, so bind
        // gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_title_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleTopicBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the ID just tried. If
        // title_topic_group is missing, id equals R.id.title_topic_group, and the divider already
        // found is dropped.
        missingId: {
            id = R.id.divider_group;
            View dividerGroup = rootView.findViewById(id);
            if (dividerGroup == null) {
                break missingId;
            }

            id = R.id.title_topic_group;
            TextView titleTopicGroup = rootView.findViewById(id);
            if (titleTopicGroup == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast requires a LinearLayout root.
            return new ItemTitleTopicBinding((LinearLayout) rootView, dividerGroup,
                    titleTopicGroup);
        }
        // The message uses the resource name of the ID left by the break, not the bare number.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
