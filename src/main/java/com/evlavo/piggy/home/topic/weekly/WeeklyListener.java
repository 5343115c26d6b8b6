/*
 * Declares an empty interface with no methods.
 */
package com.evlavo.piggy.home.topic.weekly;

public interface WeeklyListener {
}
