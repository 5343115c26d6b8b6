/*
 * Builds the reply and participant summary with the reply count first, using "--" for either count
 * that StrUtils.isEmpty reports empty; ("12", "") gives "--篇回复 · 12人参与".
 */
package com.evlavo.piggy.home.topic;

import com.evlavo.lib.utils.StrUtils;

public class TopicTextFormatter {

    public static String formatCounts(String participateCount, String replyCount) {
        if (StrUtils.isEmpty(participateCount)) {
            participateCount = "--";
        }
        if (StrUtils.isEmpty(replyCount)) {
            replyCount = "--";
        }
        return String.format("%s篇回复 · %s人参与", replyCount, participateCount);
    }

}
