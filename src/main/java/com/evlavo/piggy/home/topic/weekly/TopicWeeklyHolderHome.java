/*
 * View holder for a weekly topic row on the home screen. It binds the base row, shows the like
 * count as a formatted label, and makes the whole row open FragListWeeklyTopic inside AtyFrag for
 * the id given through setTopicId, with the history flag set. A holder without a topic id only
 * logs when tapped.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.os.Bundle;
import android.view.View;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.util.IntentLauncher;

public class TopicWeeklyHolderHome extends BaseTopicWeeklyHolder {
    protected String topicId;

    public TopicWeeklyHolderHome(View itemView) {
        super(itemView);
    }

    public TopicWeeklyHolderHome(View itemView,boolean showDivider){
        super(itemView,showDivider);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void bindItem(Topic topic) {
        if (topic == null) {
            return;
        }
        super.bindItem(topic);
        // The "--" placeholder is written into the topic itself, so it stays in the model after
        // binding.
        if(StrUtils.isEmpty(topic.upCount)){
            topic.upCount="--";
        }
        likeView.setText(String.format("\u8d5e\u00b7%s",topic.upCount));

        if (topic != null) {
            itemView.setOnClickListener((view) -> {
                openDetail(view);
            });
        }
    }


    private void openDetail(View view) {
        if (StrUtils.isEmpty(topicId)) {
            LogUtils.d("Topic", "weeklyTopic Home, topic id is empty, cannot to detail list");
            return;
        }
        // These keys match the ones FragListWeeklyTopic.parseArgment reads, and an empty id there
        // would close the page.
        Bundle bd = IntentLauncher.buildBundle("");
        bd.putBoolean("KEY_SHOW_TOPIC_HISTORY", true);
        bd.putString("IT_FRAG_NAME", FragListWeeklyTopic.class.getName());
        bd.putString("KEY_TOPIC_ID", topicId);
        IntentLauncher.startFromContext(itemView.getContext(), AtyFrag.class, bd, 0);
    }
}
