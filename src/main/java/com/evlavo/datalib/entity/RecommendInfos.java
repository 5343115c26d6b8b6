/*
 * An AbsBody subclass wrapping a list of RecommendInfo entries. getRecommendList returns the
 * stored list itself, or null when none was supplied.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * 推荐应用列表
 */
public class RecommendInfos extends AbsBody {
    private List<RecommendInfo> recommendList;

    public RecommendInfos() {
    }

    public RecommendInfos(HeaderInfo headInfo) {
        super(headInfo);
    }

    public List<RecommendInfo> getRecommendList() {
        return recommendList;
    }

}
