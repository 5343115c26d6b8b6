/*
 * Groups one theme with two lists of its Topic comments, the main topics and extraTopics.
 */
package com.evlavo.piggy.home.topic.mode;

import java.util.List;

public class TopicThemeGroup {
    public TopicTheme theme;
    public List<Topic> topics;
    public List<Topic> extraTopics;



}
