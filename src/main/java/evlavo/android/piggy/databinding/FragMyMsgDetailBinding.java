/*
 * Binds a layout with a ScrollView root that holds two image-text buttons and three text views,
 * giving callers typed fields in place of repeated lookups. Either inflate method inflates the
 * layout and passes the root to bind; callers that already hold a root call bind directly. bind
 * checks the five views in order and throws at the first one that is missing, so an instance never
 * holds a null reference.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 * 消息详情
 */
public final class FragMyMsgDetailBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. Since a ScrollView takes a single direct child, the
     * views below are found somewhere under that child.
     */
    @NonNull
    private final ScrollView rootScroll;

    @NonNull
    public final ImageTextBtn action1Button;

    @NonNull
    public final ImageTextBtn action2Button;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    private FragMyMsgDetailBinding(@NonNull ScrollView rootScroll,
            @NonNull ImageTextBtn action1Button, @NonNull ImageTextBtn action2Button,
            @NonNull TextView contentText, @NonNull TextView timeText, @NonNull TextView titleText) {
        this.rootScroll = rootScroll;
        this.action1Button = action1Button;
        this.action2Button = action2Button;
        this.contentText = contentText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static FragMyMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so nothing is attached and the parent-dependent branch is
        // skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragMyMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent gives the root layout params that fit it; false means the inflater
        // does not attach it, leaving that to the check below.
        View root = inflater.inflate(R.layout.frag_my_msg_detail, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragMyMsgDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each ID is stored before its lookup so a break leaves id naming the missing view;
            // e.g. if tv_time is absent, action1, action2 and tv_content resolve, then tv_time is
            // reported.
            id = R.id.action1;
            ImageTextBtn action1Button = rootView.findViewById(id);
            if (action1Button == null) {
                break missingId;
            }

            id = R.id.action2;
            ImageTextBtn action2Button = rootView.findViewById(id);
            if (action2Button == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast needs a ScrollView root; another root type throws ClassCastException at
            // this point.
            return new FragMyMsgDetailBinding((ScrollView) rootView, action1Button, action2Button,
                    contentText, timeText, titleText);
        }
        // Reached only by a break; getResourceName turns the failing ID into its resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
