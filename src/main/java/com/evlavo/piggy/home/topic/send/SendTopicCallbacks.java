/*
 * Declares two nested interfaces, neither of which has methods.
 */
package com.evlavo.piggy.home.topic.send;

public interface SendTopicCallbacks {

    interface SendTopicResultCallback {
    }

    interface SendTopicListener {
    }
}
