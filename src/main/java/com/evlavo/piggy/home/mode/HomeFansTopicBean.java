/*
 * Holds a title, a link and a list of FansTopic entries for the fans section.
 */
package com.evlavo.piggy.home.mode;

import com.evlavo.piggy.home.topic.mode.FansTopic;

import java.util.List;

public class HomeFansTopicBean {
    public String title;
    public String urlLink;
    public List<FansTopic> dataList;
}
