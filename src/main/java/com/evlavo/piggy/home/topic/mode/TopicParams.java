/*
 * Common contract for request parameter objects: toParams returns alternating key and value
 * entries.
 */
package com.evlavo.piggy.home.topic.mode;

public interface TopicParams {
    Object[] toParams();
}
