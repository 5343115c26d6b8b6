/*
 * Process-wide holder for one single-thread executor and one cached thread pool. Each is created
 * on first use, and tasks are submitted to it.
 */
package com.evlavo.fund.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    private ExecutorService singleExecutor;
    private ExecutorService cachedExecutor;

    private void initSingleExecutor() {
        createSingleExecutor();
    }


    private void createSingleExecutor() {
        singleExecutor = Executors.newSingleThreadExecutor();
    }

    private void createCachedExecutor() {
        cachedExecutor = Executors.newCachedThreadPool();
    }


    private static ThreadPools instance;

    public static ThreadPools getInstance(){
        if (instance == null){
            instance = new ThreadPools();
        }
        return instance;
    }

    /**
     * Tasks run one at a time in submission order on one background thread.
     */
    public void executeSingle(Runnable runnable){
        if(singleExecutor == null){
            createSingleExecutor();
        }
        // submit wraps the task in a discarded Future, so an exception thrown by the runnable is
        // kept there and not rethrown.
        singleExecutor.submit(runnable);
    }

    public void executeCached(Runnable runnable){
        if(cachedExecutor == null){
            createCachedExecutor();
        }
        // The cached pool reuses idle threads and adds new ones as needed, so tasks may run at the
        // same time.
        cachedExecutor.submit(runnable);
    }


}
