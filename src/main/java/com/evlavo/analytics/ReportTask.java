/*
 * A Runnable whose run simply calls the subclass's execute.
 */
package com.evlavo.analytics;

public abstract class ReportTask implements Runnable {
    /**
     * 该任务要完成的具体操作
     */
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }

}
