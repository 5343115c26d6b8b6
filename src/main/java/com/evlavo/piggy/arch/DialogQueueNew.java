/*
 * Sequences dialogs by priority, where priority is the ordering key, the duplicate-check id and
 * the step number that executeCount must match. A node runs only when it is marked as queue head,
 * which resets the count to 1, or when its priority equals executeCount. Otherwise dispatching
 * stops. A shown node must call continueDispatch or notifyNodeDone so that the shared
 * dispatchCallback dispatches again. Skipped nodes, those with executeFlag off or a mutex flag
 * already used, trigger that callback themselves. The started flag gates every tick, so pause
 * stalls the chain until resume. ON_DESTROY and clear drop all pending nodes.
 */
package com.evlavo.piggy.arch;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evlavo.lib.utils.LogUtils;

import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

/**
 * 按照Task的优先级按顺序弹框
 */
public class DialogQueueNew implements LifecycleObserver {

    public static class DialogNode {

        /**
         * Set by enqueue to the queue's shared callback and cleared by remove. A node must be
         * enqueued before continueDispatch is called on it.
         */
        private Runnable continueCallback;

        /**
         * 是否为queue的头部
         */
        private boolean queueHead;

        /**
         * 是否和之前已弹出的弹框互斥
         */
        private boolean mutex;
        /**
         * 互斥标志
         */
        private String mutexFlag;

        /**
         * This value serves three roles: the ascending order key, the duplicate id kept in
         * enqueuedIds, and the executeCount value a non-head node needs in order to run.
         */
        private final int priority;

        /**
         * 任务是否执行，任务管理器只关注当前任务是否需要执行。
         */
        private boolean executeFlag = true;

        /**
         * Run without a null check when the node is executed, so every node that may be shown
         * needs one.
         */
        private Runnable showAction;

        /**
         * Run by clear, and only for the node that is current at that time.
         */
        public Runnable cancelAction;

        private String tag;

        public DialogNode(int priority) {
            this.priority = priority;
        }


        public DialogNode(int priority, Runnable showAction){
            this.priority = priority;
            this.showAction = showAction;
        }


        public boolean isQueueHead() {
            return queueHead;
        }

        public void setQueueHead(boolean queueHead) {
            this.queueHead = queueHead;
        }


        public boolean isMutex() {
            return mutex;
        }

        public void setMutex(boolean mutex) {
            this.mutex = mutex;
        }

        public String getMutexFlag() {
            return mutexFlag;
        }

        public void setMutexFlag(String mutexFlag) {
            this.mutexFlag = mutexFlag;
        }

        public boolean isExecuteFlag() {
            return executeFlag;
        }

        public void setExecuteFlag(boolean executeFlag) {
            this.executeFlag = executeFlag;
        }

        public void setShowAction(Runnable showAction) {
            this.showAction = showAction;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Runnable getContinueCallback() {
            return continueCallback;
        }

        /**
         * 当前执行方法执行完成后，请调用此方法，继续执行LoopDispatch
         */
        public void continueDispatch(){
            getContinueCallback().run();
        }

        @Override
        public String toString(){
            // Used in the queue's debug logs.
            return  "Dispatch{" +
                    ", queueHead=" + queueHead +
                    ", mutex=" + mutex +
                    ", mutexFlag='" + mutexFlag + '\'' +
                    ", priority=" + priority +
                    ", executeFlag=" + executeFlag +
                    ", tag='" + tag + '\'' +
                    '}';
        }

        public void runCancelAction(){
            if(cancelAction!=null){
                cancelAction.run();
            }
        }
    }



    private final String tag = "DlgQueueNew";

    /**
     * 按优先级存放接收到的任务
     */
    private final Queue<DialogNode> pendingQueue;
    /**
     * 已执行的任务数量
     */
    private int executeCount = 0;
    /**
     * 互斥任务标志列表，如果发现标志已存在，不执行
     */
    private final Set<String> executedMutexes = new HashSet<>();
    /**
     * 已经添加到队列中的任务id列表，该变量用于防止在添加重复的Dialog(相同Id)
     */
    private final Set<String> enqueuedIds = new HashSet<>();

    // =====================================================================
    // 状态定义
    // =====================================================================
    private boolean started;

    /**
     * The node taken by executeNext, which the queue waits on. remove compares it by identity.
     */
    private DialogNode current;

    /**
     * When false, enqueue only stores nodes, and start or resume must be called to begin.
     */
    private boolean autoStart = false;

    public DialogQueueNew(LifecycleOwner owner,boolean autoStart) {
        owner.getLifecycle().addObserver(this);
        this.autoStart = autoStart;
        // The lowest priority value is peeked first.
        pendingQueue = new PriorityQueue<>(4, (node1, node2) -> node1.priority - node2.priority);
    }

    public void start() {
        if (pendingQueue.isEmpty()) {
            LogUtils.d(tag,"queue is empty, stopped");
            started = false;
            return;
        }
        // A second start while the queue is running does nothing, so it never dispatches twice.
        if (!started) {
            started = true;
            LogUtils.d(tag,"queue started");
            dispatch();
        }
    }

    /**
     * 暂停轮询分发消息
     */
    public void pause(){
        // Only the flag changes. A dialog that finishes while paused has its continueDispatch
        // ignored, and resume must re-dispatch.
        started = false;
    }

    /**
     * 恢复
     */
    public void resume(){
        // Dispatches even when the queue is empty, and dispatch then turns started back off.
        started = true;
        dispatch();
    }

    public void enqueue(DialogNode node) {
        if (node == null) {
            return;
        }

        // The id is the priority as a string. With priority 2, a second node of priority 2 is
        // rejected until enqueuedIds is cleared by clear or by dispatch finding the queue empty.
        boolean signal = enqueuedIds.add(node.priority + "");
        LogUtils.d(tag, "addDialogDispatch call, state:" + started + ", id:" + node.priority
                + ", tag:" + node.tag
                + ", add success:" + signal);

        if (!signal) {
            return;
        }

        // add仅仅将任务放入任务队列
        node.continueCallback = dispatchCallback;
        pendingQueue.add(node);
        // Starts only when the queue is idle and autoStart is on.
        if (!started && autoStart) {
            start();
        }
        logState();
    }

    public void remove(DialogNode node) {
        LogUtils.d(tag, "to remove node: " + node);
        // The log line above runs before this check, so a null node is logged as null.
        if (node == null) {
            LogUtils.d(tag, "remove failed, queue empty.");
            return;
        }

        // For the current node, the callback is detached, current is cleared and the dispatch
        // continues. That dispatch is ignored if the queue is paused.
        if (current == node) {
            LogUtils.d(tag, "head of queue is target");
            Runnable continueCallback = current.continueCallback;
            // 不再监听，释放引用
            current.continueCallback = null;
            current = null;
            // 继续分发
            continueCallback.run();
        }
        if (node.continueCallback != null) {
            node.continueCallback = null;
        }
        // This removes a node that has not been dispatched yet. The current node was already
        // polled, so this changes nothing for it.
        pendingQueue.remove(node);
        logState();
    }

    /**
     * 清空队列
     */
    public void clear(){
        LogUtils.d(tag, "clear");
        // Resets the step counter, pending nodes, mutex and id sets and the started flag before
        // cancelling the showing node.
        executeCount = 0;
        onClear();
        executedMutexes.clear();
        enqueuedIds.clear();
        started = false;
        if(current!=null){
            // Only the current node gets its cancelAction. Pending nodes are dropped silently.
            current.runCancelAction();
            current = null;
        }
    }

    /**
     * 分发逻辑
     */
    private void dispatch() {
        // peek leaves the node queued, and executeNext polls it.
        DialogNode current = pendingQueue.peek();
        LogUtils.d(tag, "onDispatch current = " + current);
        int size =  pendingQueue.size();
        // Example: a head node of priority 1 sets the count to 1, and executeNext makes it 2. A
        // node of priority 2 then matches and raises the count to 3. A following node of priority
        // 4 does not match 3, so dispatching stops.
        if (current != null && current.isQueueHead()) {
            LogUtils.d(tag, "onDispatch head task enter");
            // head 任务必须立即执行，执行前修改状态
            executedMutexes.clear();
            executeCount = 1;
            executeNext();
        } else if (current != null) {
            if (current.priority == executeCount) {
                executeNext();
            } else {
                LogUtils.d(tag, "onDispatch not head task return because task priority not match priority = " + current.priority + " executeTaskCnt = " + executeCount);
                // Stops, and restarts through start only if the queue size differs from the size
                // read on entry.
                started = false;
                if(pendingQueue.size()!=size){
                    LogUtils.d(tag, "onDispatch not head task resume because size change");
                    start();
                }
            }
        } else {
            // With nothing left the run ends, and the ids are forgotten so that the same
            // priorities can be enqueued again.
            started = false;
            LogUtils.d(tag, "onDispatch return because task null "+started);
            enqueuedIds.clear();
            if(pendingQueue.size()!=size){
                LogUtils.d(tag, "onDispatch task null resume because size change");
                start();
            }
		}
    }

    /**
     * 执行下一个分发的Task
     */
    private void executeNext() {
        //从队列中取出
        this.current = pendingQueue.poll();
        if (current == null) {
            started = false;
            LogUtils.d(tag, "queue empty, loop paused");
            return;
        }
        // The count rises for skipped nodes too, so a skipped node still uses up its step.
        executeCount++;
        // A skipped node calls the shared callback right away, which dispatches the next node on
        // this same call stack.
        if (!current.isExecuteFlag()) {
            LogUtils.d(tag, "executeDispatch return because " + current + " no need execute, execute next");
            current.continueCallback.run();
            return;
        }

        // Applies only when mutex is on and the flag is non-empty. The first node with a given
        // flag is shown, and later nodes with that flag are skipped until a head node or clear
        // empties the set.
        if (current.isMutex() && !TextUtils.isEmpty(current.getMutexFlag())) {
            boolean isExecutedMutex = !executedMutexes.add(current.mutexFlag);
            if (isExecutedMutex) {
                LogUtils.d(tag, "executeDispatch return because mutex with " + current.mutexFlag + " execute next");
                current.continueCallback.run();
                return;
            }
        }

        // After showing, the queue waits until this node's continueDispatch is called.
        current.showAction.run();
        LogUtils.d(tag, "node show action executed, node: " + current);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onClear() {
        // Also called by clear. Only the pending nodes are removed here.
        pendingQueue.clear();
    }

    public void logState() {
        StringBuilder state = new StringBuilder("DialogQueueNew state:" + "\n");
        state.append("start:").append(started).append("\n");
        state.append("execute count:").append(executeCount).append("\n");
        state.append("current:").append(current);
        state.append("pending count:").append(pendingQueue.size()- (current==null?0:1));
        LogUtils.d(tag,state.toString());
    }

    /**
     * One Runnable is shared by every node, so continueDispatch from any node drives this queue.
     */
    private final Runnable dispatchCallback = this::onDispatchTick;

    private void onDispatchTick() {
        // Ticks that arrive while paused are dropped, not queued.
        if (!started) {
            LogUtils.d(tag, "dispatch tick ignored, queue paused");
            return;
        }
        dispatch();
    }

    /**
     * A null-tolerant static form of continueDispatch.
     */
    public static void notifyNodeDone(DialogNode node) {
        if(node!=null){
            node.continueDispatch();
        }
    }
}
