/*
 * Runs added steps one at a time, each removed before it runs and continued by calling its next
 * callback. After the last step, or at once if there are none, finalAction runs when it is
 * non-null.
 */
package com.evlavo.piggy.chain;

import java.util.LinkedList;
import java.util.List;

public class StepChain {
    private List<ChainStep> steps = new LinkedList<>();
    private Runnable finalAction;

    public StepChain(Runnable finalAction) {
        this.finalAction = finalAction;
    }

    public StepChain addStep(ChainStep step) {
        steps.add(step);
        return this;
    }

    // 依次执行队列中的步骤，全部完成后执行最终动作
    public void runNext() {
        if (steps.isEmpty()) {
            if (finalAction != null) {
                finalAction.run();
            }
        } else {
            ChainStep step = steps.remove(0);
            step.run(this::runNext);
        }
    }
}
