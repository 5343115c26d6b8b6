/*
 * Keeps task states in a SparseArray keyed by task id and calls visitors as results arrive.
 * setTaskResult marks a registered task done and then runs two passes: pendingVisitors fire when
 * every id in their set is registered and done, then the plain visitors fire when every registered
 * task is done. Both kinds are called synchronously on the reporting thread with the live states
 * array, and they stay registered afterwards, so later results can call them again until clear()
 * drops them.
 */
package com.evlavo.piggy.tasks;

import android.util.SparseArray;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evlavo.lib.utils.LogUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 聚集多个任务的执行结果
 */
class TaskAggregatorImpl implements TaskAggregator {

    private static final String TAG = "TaskAggregation";

    /**
     * 任务状态存储集合
     */
    private final SparseArray<TaskState> states = new SparseArray<>();

    /**
     * 全部任务完成后的observers，可能有多个
     */
    private final List<TaskVisitor> visitors = new LinkedList<>();

    /**
     * 任务列表的初始化状态
     */
    private boolean ready = false;

    /**
     * 当前添加等待visitors
     */
    private final List<Pair<Set<Integer>, TaskVisitor>> pendingVisitors = new LinkedList<>();

    /**
     * @param owner 不为null时，会自动监听生命周期, 并在解绑时调用
     *              {@link TaskAggregatorImpl#clear()}
     */
    public TaskAggregatorImpl(LifecycleOwner owner) {
        // Without an owner the aggregator is cleared only by explicit clear() calls.
        if (owner != null) {
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer detaches itself before clearing, so the destroyed owner's
                        // lifecycle no longer refers to this aggregator.
                        owner.getLifecycle().removeObserver(this);
                        clear();
                    }
                }
            };
            owner.getLifecycle().addObserver(observer);
        }
    }

    @Override
    public void resetTask(int taskId) {
        TaskState related = this.states.get(taskId);
        // A new TaskState starts with done false and result null, which is the same state reset()
        // gives an existing one; re-registering an id never dispatches visitors.
        if (related == null) {
            related = new TaskState();
            this.states.put(taskId, related);
        } else {
            related.reset();
        }
    }

    @Override
    public <T> void setTaskResult(int taskId, T result) {
        TaskState related = this.states.get(taskId);
        if (related == null) {
            //任务未注册，忽略结果
            return;
        }
        related.result = result;
        related.done = true;
        onTaskChanged();
    }

    @Override
    public TaskState getTask(int taskId) {
        return states.get(taskId);
    }

    @Override
    public void addVisitor(TaskVisitor visitor) {
        synchronized (visitors) {
            this.visitors.add(visitor);
        }
    }

    @Override
    public void addVisitorWhenReady(Set<Integer> expectedTaskIds, TaskVisitor visitor) {
        // An empty id set has nothing to wait for, so the visitor joins the all-tasks list and
        // fires only when every registered task is done.
        if (expectedTaskIds.isEmpty()) {
            this.visitors.add(visitor);
        } else {
            this.pendingVisitors.add(new Pair<>(expectedTaskIds, visitor));
        }
    }

    @Override
    public void clear() {
        // pendingVisitors is cleared too, so conditional visitors do not outlive clear().
        states.clear();
        this.pendingVisitors.clear();
        synchronized (visitors) {
            this.visitors.clear();
        }
        LogUtils.d(TAG, "clear,taskSparseArray size = " + states.size() + " visitors size = " + visitors.size());
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    private void onTaskChanged() {
        // Conditional visitors run first; if tasks 1 and 2 are the only registered ones and both
        // become done, a visitor waiting on {1,2} and then every all-tasks visitor are called
        // within the same setTaskResult.
        dispatchPending();
        checkAllReady();
    }

    private void dispatchPending() {
        for (Pair<Set<Integer>, TaskVisitor> pair : pendingVisitors) {
            if (pair != null && pair.first != null && pair.second != null) {
                tryDispatch(pair.first, pair.second);
            }
        }
    }

    private void tryDispatch(Set<Integer> expectedTaskIds, TaskVisitor visitor) {
        if (expectedTaskIds.isEmpty()) return;
        // The copy leaves the caller's set untouched while ids are struck off as done states are
        // found; expecting {3,5} with 3 done and 5 not done leaves {5}, so the visitor waits, and
        // an id that was never registered is never struck off.
        final Set<Integer> notReady = new HashSet<>(expectedTaskIds);
        for (int i = 0; i < states.size(); i++) {
            TaskState state = states.valueAt(i);
            if (state.done) {
                notReady.remove(states.keyAt(i));
            }
        }
        if (notReady.isEmpty()) {
            visitor.visit(states);
        }
    }

    private void checkAllReady() {
        boolean allReady = true;
        // An empty states array would leave allReady true, but this pass runs only after
        // setTaskResult has found a registered task.
        for (int i = 0; i < states.size(); i++) {
            TaskState state = states.valueAt(i);
            if (!state.done) {
                allReady = false;
            }
        }
        if (allReady) {
            dispatchAll();
        }
    }

    private void dispatchAll() {
        synchronized (visitors) {
            for (TaskVisitor visitor : visitors) {
                visitor.visit(states);
            }
        }
    }
}
