/*
 * Keeps a binding to CommDataService and forwards tasks to it as string arrays. Until
 * onServiceConnected runs, addTask only queues tasks. On connection the queue is replayed in
 * insertion order, the start-up flag is cleared and the launcher broadcast is sent. addTask may be
 * called before bindService, and those tasks wait either way.
 */
package com.evlavo.piggy.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlavo.piggy.aty.AtyLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the app to CommDataService and hands it background data tasks. Tasks added before the
 * service is connected wait and run, in order, as soon as it is; then the launcher of the app's
 * first start, which waits for the start to be done, is told (AtyLauncher.INIT_RECEIVER_ACTION).
 */
public class ServiceMger implements ServiceConnection {

    /**
     * One task: its type (the request it runs), the id its result broadcast carries, and any
     * further arguments of that type.
     */
    public static class TaskBean {
        private final String type;
        private final String extId;
        private final String[] args;

        public TaskBean(String type, String extId) {
            this(type, extId, null);
        }

        public TaskBean(String type, String extId, String[] args) {
            this.type = type;
            this.extId = extId;
            this.args = args;
        }

        /** The task as CommDataService reads it: [type, id, args...]. */
        String[] toIndex() {
            // Example: type "A", id "x" and args {"p", "q"} give ["A", "x", "p", "q"]; null or
            // empty args give just [type, id].
            int extra = args == null ? 0 : args.length;
            String[] index = new String[2 + extra];
            index[0] = type;
            index[1] = extId;
            if (extra > 0) {
                System.arraycopy(args, 0, index, 2, extra);
            }
            return index;
        }
    }

    private final Context context;
    /**
     * Tasks waiting for the service, in the order they were added.
     */
    private final List<TaskBean> pending = new ArrayList<>();
    private CommDataService service;

    public ServiceMger(Context context) {
        this.context = context;
    }

    public void bindService() {
        context.bindService(new Intent(context, CommDataService.class), this, Context.BIND_AUTO_CREATE);
    }

    public void addTask(TaskBean task) {
        if (service != null) {
            service.luncherTaskN(task.toIndex());
        } else {
            pending.add(task);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Any other binder type leaves service unset, so tasks keep queueing and the launcher is
        // not told.
        if (!(binder instanceof CommDataService.UpdateUserDataBind)) {
            return;
        }
        service = ((CommDataService.UpdateUserDataBind) binder).getService();
        // service is set before the replay, so a task added meanwhile goes straight to it; copying
        // first lets pending be emptied before the loop.
        List<TaskBean> waiting = new ArrayList<>(pending);
        pending.clear();
        for (TaskBean task : waiting) {
            service.luncherTaskN(task.toIndex());
        }
        // the app's start is done once its data service is up: a launcher waiting for it goes on,
        // and one opened later has nothing to wait for
        AppPiggy.getAppPiggy().getFlag().subFlag(AppPiggy.GLOBAL_INITAPP_PROCESS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AtyLauncher.INIT_RECEIVER_ACTION));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After a disconnect, tasks queue again. A later reconnection replays them and clears the
        // flag and sends the broadcast once more.
        service = null;
    }
}
