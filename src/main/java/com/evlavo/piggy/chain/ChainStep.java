/*
 * One step of a StepChain, which moves on only when the step calls next.
 */
package com.evlavo.piggy.chain;

public interface ChainStep {
    void run(Runnable next);
}
