/*
 * Request parameters for liking or unliking a comment, flattened by toParams into alternating key
 * and value strings.
 */
package com.evlavo.piggy.home.topic.mode;

public class CommentUpParams  implements TopicParams {
    public String hboneNo;

    //commentId=评论id
    public String commentId;
    //state=0：取消点赞；state=1：点赞
    public String state;

    @Override
    public Object[] toParams() {
        return new String[]{"hboneNo", hboneNo, "commentId", commentId, "state", state};
    }
}
