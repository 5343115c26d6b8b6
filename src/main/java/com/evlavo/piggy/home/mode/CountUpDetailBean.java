/*
 * Groups one weekly topic block and one fans topic block into a single object.
 */
package com.evlavo.piggy.home.mode;

public class CountUpDetailBean {
    public HomeWeeklyTopicBean weeklyTopic;
    public HomeFansTopicBean fansTopic;
}
