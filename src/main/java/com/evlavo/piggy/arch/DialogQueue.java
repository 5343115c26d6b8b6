/*
 * Shows dialog tasks one at a time from a PriorityQueue, lowest priority value first, and empties
 * the queue when the LifecycleOwner reaches ON_DESTROY. enqueue points each task's onFinished at
 * dispatchNext and starts dispatching when the queue is idle. A dispatched task stays current
 * until removeTask is posted for it, and that removal advances the queue. Tasks flagged
 * removeOnDispatch do not wait: once their action returns, the next dispatch is posted to the UI
 * thread. The running flag marks an active chain, so a task enqueued mid-chain waits its turn.
 */
package com.evlavo.piggy.arch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.component.AppPiggy;

import java.util.PriorityQueue;
import java.util.Queue;

/**
 * 按优先级依次执行弹框任务
 */
public class DialogQueue implements LifecycleObserver {

    private static final String TAG = "DialogQueue";

    public static class DialogTask {
        private int priority;
        private Runnable action;
        private Runnable onFinished;
        /**
         * When true, the queue moves on as soon as the action returns instead of waiting for
         * removeTask. Only the three-argument constructor sets it.
         */
        boolean removeOnDispatch;

        /**
         * No action is set here, so setAction must be called before the task is dispatched,
         * because dispatchNext runs the action unconditionally.
         */
        public DialogTask(int priority) {
            this.priority = priority;
        }

        public void setAction(Runnable action) {
            this.action = action;
        }

        public DialogTask(int priority, Runnable action) {
            this.priority = priority;
            this.action = action;
        }

        public DialogTask(int priority, boolean removeOnDispatch, Runnable action) {
            this.priority = priority;
            this.removeOnDispatch = removeOnDispatch;
            this.action = action;
        }

        /**
         * After enqueue this holds the hook that runs dispatchNext on the owning queue. Running it
         * advances the queue, and removeTask clears it.
         */
        public Runnable getOnFinished() {
            return onFinished;
        }

    }

    private Queue<DialogTask> pendingTasks;


    /**
     * The task whose action last ran and which is waiting to be removed. It is null between tasks.
     */
    private DialogTask currentTask;

    /**
     * Set by start and cleared only when dispatch finds nothing left. While it is true, enqueue
     * does not restart the chain.
     */
    private boolean running;

    public DialogQueue(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        // The comparator orders tasks by ascending priority, so with pending priorities 3 and 1,
        // the task with 1 is polled first.
        pendingTasks = new PriorityQueue<>(4, (task1, task2) -> task1.priority - task2.priority);
    }

    public void start() {
        if (pendingTasks.isEmpty()) {
            LogUtils.d(TAG, "queue is empty, stopped");
            return;
        }
        running = true;
        dispatchNext();
    }

    public void enqueue(DialogTask task) {
        if (task == null) {
            return;
        }
        LogUtils.d(TAG, "add task, priority:" + task.priority);
        // Every enqueued task gets a hook bound to this queue. A task enqueued again simply gets
        // the hook reassigned.
        task.onFinished = () -> dispatchNext();
        pendingTasks.add(task);
        // While a task is showing, a new task only joins the queue, even if its priority value is
        // lower.
        if (!running) {
            start();
        }
    }

    private void removeTaskNow(DialogTask task) {
        removeTaskInternal(task);
    }

    /**
     * 删除当前执行的Task后，在回调中可以启动下一个Task
     */
    public void removeTask(DialogTask task) {
        // The removal is posted to the UI thread with zero delay, so queue state changes there and
        // not on the caller's thread.
        AppPiggy.getApp().runOnUiThread(()-> removeTaskNow(task), 0L);
    }

    private void removeTaskInternal(DialogTask task) {
        if (task == null) {
            return;
        }
        LogUtils.d(TAG, "remove task, priority:" + task.priority);
        // A task that was never dispatched is simply dropped here, without advancing the queue.
        pendingTasks.remove(task);
        // For the current task, onFinished and currentTask are cleared before the hook runs, so a
        // second removeTask for the same task cannot dispatch twice, and dispatchNext can assign a
        // new current task.
        if (currentTask == task) {
            if (currentTask.removeOnDispatch) {
                if (pendingTasks.isEmpty()) {
                    running = false;
                    return;
                } else {
                    currentTask = null;
                    AppPiggy.getApp().runOnUiThread(DialogQueue.this::dispatchNext, 0L);
                    return;
                }
            } else {
                Runnable onFinished = currentTask.onFinished;
                currentTask.onFinished = null;
                currentTask = null;
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        }
        // For a task that was not current, clearing the hook stops a later call from advancing the
        // queue.
        if (task.onFinished != null) {
            task.onFinished = null;
        }
    }

    /**
     * 执行下一个Task
     */
    private void dispatchNext() {
        // 取出并执行下一个Task
        currentTask = pendingTasks.poll();
        // poll has already taken the head out of the queue. An empty queue ends the chain until
        // the next enqueue or start.
        if (currentTask == null) {
            running = false;
            return;
        }
        LogUtils.d(TAG, "dispatch task, priority:" + currentTask.priority);
        // The action runs synchronously. currentTask stays set afterwards, so a later removeTask
        // can recognise it.
        currentTask.action.run();
        LogUtils.d(TAG, "dispatch task done, priority:" + currentTask.priority);

        // Posting the next dispatch instead of calling it directly lets this action's frame return
        // first, and it avoids deep recursion through many tasks of this kind.
        if (currentTask.removeOnDispatch) {
            pendingTasks.remove(currentTask);
            if (pendingTasks.isEmpty()) {
                currentTask = null;
                running = false;
            } else {
                currentTask = null;
                // 在UI线程中再分发下一个Task
                AppPiggy.getApp().runOnUiThread(DialogQueue.this::dispatchNext, 0L);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onClear() {
        // Only pending tasks are dropped, while currentTask and running keep their values.
        pendingTasks.clear();
    }

}
