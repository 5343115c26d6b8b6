/*
 * Holds one task's done flag and result; reset clears both, and getResult casts the result
 * unchecked to the caller's expected type.
 */
package com.evlavo.piggy.tasks;

public class TaskState {

    public int taskId;

    /**
     * 任务完成结果
     */
    public Object result;

    /**
     * 任务是否完成？
     */
    public volatile boolean done;

    TaskState() {
    }

    public void reset() {
        result = null;
        done = false;
    }

    @SuppressWarnings("unchecked")
    public <T> T getResult() {
        return (T) result;
    }
}
