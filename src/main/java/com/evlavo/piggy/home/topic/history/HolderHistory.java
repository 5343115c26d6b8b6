/*
 * Shows one past topic theme in a row, with a round cached picture, its name and a count text
 * built from participant and reply counts, and opens that theme on tap. The tap starts AtyFrag
 * with a bundle naming FragListWeeklyTopic as the fragment to show, the theme's wtId as the topic
 * id, and the history entry turned off.
 */
package com.evlavo.piggy.home.topic.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.imageloader.ImageOptions;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.home.topic.TopicTextFormatter;
import com.evlavo.piggy.home.topic.mode.TopicTheme;
import com.evlavo.piggy.home.topic.weekly.FragListWeeklyTopic;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class HolderHistory extends RecyclerView.ViewHolder {
    /**
     * build() runs on each bind, giving circle-cropped images cached in memory and on disk.
     */
    private ImageOptions.Builder imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true)
            .setCircleCrop(true)
            .setDiskCache(true);
    private ImageView imageView;
    private TextView sloganView;
    private TextView countView;

    public HolderHistory(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        imageView = findView(R.id.riv_img);
        sloganView = findView(R.id.slogan);
        countView = findView(R.id.tv_count);
    }

    private <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }

    public void bind(TopicTheme topicTheme) {
        ImageLoadHelper.loadImageWithOptions(topicTheme.picUrl, imageView, imageOptions.build());

        sloganView.setText(topicTheme.name);
        countView.setText(TopicTextFormatter.formatCounts(topicTheme.participateCount, topicTheme.replyCount));
        // The listener captures this theme, so a recycled row opens the theme it was bound to
        // last.
        itemView.setOnClickListener(v -> openTheme(topicTheme, v));
    }


    private static void openTheme(TopicTheme topicTheme, View v) {
        Bundle bundle = IntentLauncher.buildBundle("");
        bundle.putBoolean("KEY_SHOW_TOPIC_HISTORY", false);
        bundle.putString("IT_FRAG_NAME", FragListWeeklyTopic.class.getName());
        bundle.putString("KEY_TOPIC_ID", topicTheme.wtId);

        IntentLauncher.startFromContext(v.getContext(), AtyFrag.class, bundle, 0);
    }
}
