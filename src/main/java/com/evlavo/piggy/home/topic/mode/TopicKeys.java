/*
 * Constant string keys for a topic id, a topic theme, a history-display flag and a theme topic.
 */
package com.evlavo.piggy.home.topic.mode;

public class TopicKeys {
    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";

    public static final String KEY_TOPIC_THEME = "KEY_TOPIC_THEME";
    public final static String KEY_SHOW_TOPIC_HISTORY = "KEY_SHOW_TOPIC_HISTORY";

    public final static String KEY_THEME_TOPIC = "KYE_THEME_TOPIC";

}
