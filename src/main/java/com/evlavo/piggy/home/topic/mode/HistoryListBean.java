/*
 * Response body whose result list holds TopicTheme entries; the repository's weekly and theme
 * requests use it as their body class.
 */
package com.evlavo.piggy.home.topic.mode;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

import java.util.List;

public class HistoryListBean extends AbsNormalBody {
    public List<TopicTheme> resultList;
}
