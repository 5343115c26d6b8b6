/*
 * Parameters for fetching one page of an item's comments, flattened into alternating key and value
 * strings with itemSource fixed at "102".
 */
package com.evlavo.piggy.home.topic.mode;

public  class DiscussionListParams implements TopicParams {
    public String hboneNo;
    public String  current;
    public  String  size;
    public String itemId;

    @Override
    public Object[] toParams() {
        return new String[]{"size", size, "current", current, "hboneNo", hboneNo
                , "itemId", itemId,"itemSource","102"};
    }
}
