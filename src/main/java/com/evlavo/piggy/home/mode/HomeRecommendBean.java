/*
 * Recommendation section that adds a list of RecommendItemBean entries to the title and info
 * inherited from HomeTitleBean.
 */
package com.evlavo.piggy.home.mode;

import java.util.List;

public class HomeRecommendBean extends HomeTitleBean {
    public List<RecommendItemBean> dataList;

    @Override
    public String toString() {
        // The printed label is list, although the field itself is named dataList.
        return "HomeRecommendBean{" +
                "list=" + dataList +
                ", title='" + title + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
