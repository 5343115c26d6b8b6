/*
 * A listener with two callbacks, onFirst and onSecond, that implementers supply.
 */
package com.evlavo.piggy.chain;

public interface StepListener {
    void onFirst();

    void onSecond();
}
