/*
 * Declares how callers register numbered tasks, report their results and attach visitors that run
 * when every task, or a chosen set of tasks, is done. A task has to be registered with resetTask
 * first, because results for an unregistered id are dropped.
 */
package com.evlavo.piggy.tasks;

import androidx.lifecycle.LifecycleOwner;

import java.util.Set;

/**
 * 聚合多个任务访问
 */
public interface TaskAggregator {

    static TaskAggregator create() {
        return new TaskAggregatorImpl(null);
    }

    /**
     * The owner-bound variant clears its tasks and visitors on the owner's ON_DESTROY event, while
     * create() never clears on its own.
     */
    static TaskAggregator createForOwner(LifecycleOwner owner) {
        return new TaskAggregatorImpl(owner);
    }

    /**
     * 重新设置任务{taskId}的状态
     * 设置为done=false, result为空；任务不存在时新建
     */
    void resetTask(int taskId);

    /**
     * 存储任务{taskId}完成结果，任务未注册时忽略
     */
    <T> void setTaskResult(int taskId, T result);

    /**
     * 获取一个任务的状态
     *
     * @param taskId 任务id
     */
    TaskState getTask(int taskId);

    /**
     * 添加一个visitor，任务全部完成后，访问者自动执行操作
     */
    void addVisitor(TaskVisitor visitor);

    /**
     * 添加一个visitor, 指定的任务都完成时，才执行操作
     *
     * @param expectedTaskIds 希望完成的任务id
     * @param visitor         执行的访问者
     */
    void addVisitorWhenReady(Set<Integer> expectedTaskIds, TaskVisitor visitor);

    /**
     * 丢弃全部task任务和全部任务完成后的访问者
     */
    void clear();

    /**
     * 设置初始化状态
     */
    void setReady(boolean ready);

    /**
     * 查询初始化状态
     */
    boolean isReady();
}
