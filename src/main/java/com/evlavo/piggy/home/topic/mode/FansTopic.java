/*
 * Fans-list entry that adds article fields to the comment fields it inherits from Topic.
 */
package com.evlavo.piggy.home.topic.mode;

public class FansTopic extends Topic {
    public String id;
    public String title;
    public String releaseTime;
    public String urlLink;
    public String visitCount;
    public String countRead;
    public String hboneNo;
}
