/*
 * Response body for one page of comments, with paging counters and the Topic list. The
 * repository's loadComments gives this class as its body type.
 */
package com.evlavo.piggy.home.topic.mode;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

import java.util.List;

public class WeeklyListBean extends AbsNormalBody {

    /**
     * 记录总数
     */
    public int total;
    /**
     * 当前页
     */
    public int page;
    /**
     * 当前页
     */
    public int current;
    /**
     * 每页条数
     */
    public int size;

    /**
     * Each element is a Topic, so the toString below includes every comment's own toString output.
     */
    public List<Topic> resultList;

    @Override
    public String toString(){
        return "WeeklyListBean{" +
                "total=" + total +
                ", page=" + page +
                ", current=" + current +
                ", size=" + size +
                ", resultList=" + resultList +
                '}';
    }


}
