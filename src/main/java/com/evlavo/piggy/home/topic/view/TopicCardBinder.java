/*
 * Static helpers that fill a topic theme card and wire its buttons to screens hosted in AtyFrag.
 * bindTheme sets the image, name, counts and description, skipping any text view the container
 * lacks. It attaches listeners that open the weekly topic list, the history list, or the comment
 * editor. The showHistory flag travels with each launch, and when it is false the history button
 * closes the current activity instead of opening the list.
 */
package com.evlavo.piggy.home.topic.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlavo.imageloader.ImageOptions;
import com.evlavo.piggy.arch.ContextUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.home.topic.TopicTextFormatter;
import com.evlavo.piggy.home.topic.history.FragListHistory;
import com.evlavo.piggy.home.topic.mode.TopicTheme;
import com.evlavo.piggy.home.topic.send.FragSendTopicComment;
import com.evlavo.piggy.home.topic.weekly.FragListWeeklyTopic;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class TopicCardBinder {
    /**
     * Shared builder; bindTheme calls build() on every bind to load images circle-cropped and
     * cached in memory and on disk.
     */
    private static ImageOptions.Builder imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true)
            .setCircleCrop(true)
            .setDiskCache(true);

    public static void bindTheme(TopicTheme topicTheme, View container, boolean clickable,boolean showHistory) {
        // A null theme leaves the card untouched, including any listeners set by an earlier bind.
        if (topicTheme == null) {
            return;
        }
        TextView tvHistory = container.findViewById(R.id.tv_history_topic_import);
        ImageView ivImg = container.findViewById(R.id.riv_img);
        TextView tvSloganTitle = container.findViewById(R.id.slogan);

        TextView tvParticipateCount = container.findViewById(R.id.tv_count);
        TextView tvTopicDesc = container.findViewById(R.id.tv_topic_desc);
        TextView tvSend = container.findViewById(R.id.tv_send);
        // Only clickable cards open the weekly topic screen on a tap; showHistory is passed on
        // with the launch.
        if (clickable) {
            container.setOnClickListener(view -> {
                openWeeklyTopic(topicTheme, showHistory, view);
            });
        }
        if (tvHistory != null) {
            tvHistory.setOnClickListener((View v) -> {openHistory(showHistory,v);});
        }
        if (tvSend != null) {
            tvSend.setOnClickListener((View v)->{openCommentEditor(showHistory,topicTheme,v);});
        }
        ImageLoadHelper.loadImageWithOptions(topicTheme.picUrl, ivImg, imageOptions.build());
        if (tvSloganTitle != null) {
            tvSloganTitle.setText(topicTheme.name);
        }
        if (tvParticipateCount != null) {
            tvParticipateCount.setText(TopicTextFormatter.formatCounts(topicTheme.participateCount, topicTheme.replyCount));
        }
        if (tvTopicDesc != null) {
            tvTopicDesc.setText(topicTheme.recommendReason);
        }
    }

    private static void openWeeklyTopic(TopicTheme topicTheme, boolean showHistory, View view) {
        Bundle bb = IntentLauncher.buildBundle("");
        // AtyFrag hosts the fragment whose class name is stored under IT_FRAG_NAME, and the topic
        // id and history flag ride along in the same bundle.
        bb.putString("IT_FRAG_NAME", FragListWeeklyTopic.class.getName());
        bb.putString("KEY_TOPIC_ID", topicTheme.wtId);
        bb.putBoolean("KEY_SHOW_TOPIC_HISTORY", showHistory);
        IntentLauncher.startFromContext(view.getContext(), AtyFrag.class, bb, 0);
    }

    private static void openHistory(boolean showHistory, View view) {
        // When showHistory is false, the history button closes the current activity instead of
        // opening the history list.
        if (showHistory) {
            startFragment(view.getContext(), FragListHistory.class, false, Activity.RESULT_CANCELED);
        } else {
            Activity activity = ContextUtils.findActivity(view);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private static void openCommentEditor(boolean showHistory, TopicTheme topicTheme, View view) {
        // Logged-out users are sent to login, and no editor opens.
        if (!UserHelper.isLoggedIn()) {
            UserHelper.gotoLogin(view.getContext());
            return;
        }
        Bundle args = new Bundle();
        args.putString("IT_FRAG_NAME", FragSendTopicComment.class.getName());
        args.putBoolean("KEY_SHOW_TOPIC_HISTORY", showHistory);
        // FragSendTopicComment reads the theme under this exact key in parseArgment, so both
        // spellings must stay the same.
        args.putParcelable("KYE_THEME_TOPIC", topicTheme);
        startActivity(view.getContext(), false, Activity.RESULT_CANCELED, args);
    }

    /**
     * Passes only the fragment class name, so the started fragment receives no other arguments.
     */
    public static void startFragment(Context activity, Class<? extends Fragment> clz, boolean finish, int animation) {
        Bundle bb = new Bundle();
        bb.putString("IT_FRAG_NAME", clz.getName());
        IntentLauncher.launchFromContext(activity, AtyFrag.class, bb, finish,animation, 0);
    }

    public static void startActivity(Context ctx, boolean finish, int animation, Bundle args) {
        IntentLauncher.launchFromContext(ctx, AtyFrag.class, args, finish, animation, 0);
    }
}
