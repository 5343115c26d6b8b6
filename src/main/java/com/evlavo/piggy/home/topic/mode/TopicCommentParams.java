/*
 * Parameters for posting a new comment on an item, flattened into key/value pairs with fixed
 * itemSource, APPType and hbproduct values appended after the user's fields.
 */
package com.evlavo.piggy.home.topic.mode;

public class TopicCommentParams implements TopicParams {

    public String hboneNo;
    public String itemId;

    //content=用户自定义评论内容
    public String content;

    @Override
    public Object[] toParams() {
        return new String[]{"hboneNo", hboneNo, "itemId", itemId, "content", content,"itemSource","102","APPType","1","hbproduct","2"};
    }
}
