/*
 * Wraps the frag_topic_comment_send layout so callers reach its comment input, back button and
 * send view as typed fields. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order and then either builds the immutable holder or throws an exception naming the
 * first id it could not find. getRoot and getRootLayout return the same LinearLayout, which bind
 * takes to be the inflated root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragTopicCommentSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView sendCommentView;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private FragTopicCommentSendBinding(@NonNull LinearLayout rootLayout, @NonNull EditText commentInput, @NonNull ImageView backButton,
                                        @NonNull TextView sendCommentView) {
        this.rootLayout = rootLayout;
        this.commentInput = commentInput;
        this.backButton = backButton;
        this.sendCommentView = sendCommentView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragTopicCommentSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTopicCommentSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can derive layout
        // parameters from it without adding the view. Attaching happens only through the addView
        // below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frag_topic_comment_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTopicCommentSendBinding bind(@NonNull View rootView) {
                // id is reassigned before each lookup, so on failure it holds the id of the first
                // missing view. For example, if iv_back is absent, the message names iv_back and
                // tv_send_comment is never searched.
                int id = R.id.et_comment_input;
        EditText commentInput = rootView.findViewById(R.id.et_comment_input);
        if (commentInput != null) {
                        id = R.id.iv_back;
            ImageView backButton = rootView.findViewById(R.id.iv_back);
            if (backButton != null) {
                                id = R.id.tv_send_comment;
                TextView sendCommentView = rootView.findViewById(R.id.tv_send_comment);
                if (sendCommentView != null) {
                    // If the root is not a LinearLayout, this cast fails with ClassCastException
                    // after all three lookups have succeeded.
                    return new FragTopicCommentSendBinding((LinearLayout)rootView, commentInput, backButton, sendCommentView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
