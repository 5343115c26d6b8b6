/*
 * Response body for one page of the fans list, holding paging counters and the returned FansTopic
 * entries.
 */
package com.evlavo.piggy.home.topic.mode;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

import java.util.List;

public class FansListBean extends AbsNormalBody {

    public int current;
    public int pages;
    public int size;
    public int total;
    public List<FansTopic> resultList;
}
