/*
 * Weekly section body on top of AbsNormalBody: a title, a link, a list of Topic entries and a
 * TopicTheme.
 */
package com.evlavo.piggy.home.mode;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.mode.TopicTheme;

import java.util.List;

public class HomeWeeklyTopicBean extends AbsNormalBody {
    public String title;
    public String urlLink;
    public List<Topic> dataList;
    public TopicTheme theme;
}
