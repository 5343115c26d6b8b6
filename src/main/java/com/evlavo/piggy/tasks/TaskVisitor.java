package com.evlavo.piggy.tasks;

import android.util.SparseArray;

/**
 * task任务完成后的访问者，完成结果可以通过{@link SparseArray}获取
 */
public interface TaskVisitor {

    /**
     * 任务完成后，要执行的
     *
     * @param taskSparseArray id-task
     */
    void visit(SparseArray<TaskState> taskSparseArray);
}
