/*
 * Runs SQLite queries, inserts, updates, deletes and raw statements off the calling thread and
 * reports results back to a weakly held listener. Each start method packs its inputs into a
 * QueryArgs and sends a message whose what is the caller's token and whose arg1 is the operation
 * code. The message goes to a WorkerHandler on a single HandlerThread shared by every instance.
 * The worker runs the operation through DbManager, stores the outcome in the same QueryArgs and
 * posts it back to args.handler. That reply reaches this handler's handleMessage, which calls the
 * matching listener method on the thread this handler was created on.
 */
package com.evlavo.piggy.database;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evlavo.lib.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 数据库具体内容的执行由此类完成
 */
public class AsyncDbHandler extends Handler{
    /**
     * Worker-side handler; every start method obtains and sends its message through it, so all
     * operations run on the shared worker thread one at a time, in the order they were sent.
     */
    private Handler handler;

    /**
     * The implicit Handler super constructor binds this object to the creating thread's Looper, so
     * it must be built on a thread that has one. The class-level lock ensures that only one
     * HandlerThread is ever started, even if two instances are constructed at the same time.
     */
    public AsyncDbHandler(ResultListener resultListener) {
        setCallback(resultListener);
        synchronized (AsyncDbHandler.class) {
            if (workerLooper == null) {
                HandlerThread thread = new HandlerThread("AsyncQueryWorker");
                thread.start();
                workerLooper = thread.getLooper();
            }
        }
        handler = createHandler(workerLooper);
    }

    /**
     * Subclasses can supply a different worker handler. Because this is called from the
     * constructor, an override runs before the subclass's own fields are initialized.
     */
    protected Handler createHandler(Looper looper) {
        return new WorkerHandler(looper);
    }

    /**
     * Held weakly so that a pending operation does not keep the listener alive. If the listener is
     * collected before the reply arrives, getCallback returns null and the result is dropped;
     * passing null clears it.
     */
    public void setCallback(ResultListener resultListener) {
        listenerRef = resultListener != null ? new WeakReference<>(resultListener) : null;
    }

    private ResultListener getCallback() {
        return listenerRef == null ? null : listenerRef.get();
    }

    public void clearCallback() {
        listenerRef = null;
    }

    /**
     * groupBy, having and limit stay null here, and the worker turns them into empty strings. The
     * token comes back as the first argument of onQueryComplete, so a caller can tell its replies
     * apart.
     */
    public void startQuery(int token, String table, String[] projection, String selection, String[] selectionArgs,
                           String orderBy) {
        Message message = handler.obtainMessage(token);
        message.arg1 = EVENT_ARG_QUERY;
        QueryArgs args = new QueryArgs();
        args.handler = this;
        args.table = table;
        args.projection = projection;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        args.orderBy = orderBy;
        message.obj = args;
        handler.sendMessage(message);
    }

    /**
     * Lets a caller prebuild QueryArgs, including groupBy, having or limit. args.handler must be
     * set, because the worker posts its reply to it. The message is always run as a query,
     * whatever else args holds.
     */
    public void enqueue(int token, QueryArgs args) {
        Message message = handler.obtainMessage(token);
        message.arg1 = EVENT_ARG_QUERY;
        message.obj = args;
        handler.sendMessage(message);
    }

    /**
     * cv takes precedence, and values is used only when cv is null. For a list, the reported
     * result is the row id of the last insert only. With both null, the result stays null and the
     * listener receives -1.
     */
    public void startInsert(int token, String table, ContentValues cv, ArrayList<ContentValues> values) {
        Message message = handler.obtainMessage(token);
        message.arg1 = EVENT_ARG_INSERT;
        QueryArgs args = new QueryArgs();
        args.handler = this;
        args.table = table;
        args.values = cv;
        args.valuesList = values;
        message.obj = args;
        handler.sendMessage(message);
    }

    /**
     * No listener method is ever called for this operation, because handleMessage has no case for
     * EVENT_ARG_EXEC_SQL.
     */
    public void startExecSql(int token, SqlStatement statement) {
        Message message = handler.obtainMessage(token);
        message.arg1 = EVENT_ARG_EXEC_SQL;
        QueryArgs args = new QueryArgs();
        args.handler = this;
        args.statement = statement;
        message.obj = args;
        handler.sendMessage(message);
    }

    public void startDelete(int token, String table, String selection, String[] selectionArgs) {
        Message message = handler.obtainMessage(token);
        message.arg1 = EVENT_ARG_DELETE;
        QueryArgs args = new QueryArgs();
        args.handler = this;
        args.table = table;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        message.obj = args;
        handler.sendMessage(message);
    }

    public void startUpdate(int token, String table, ContentValues cv, String selection, String[] selectionArgs) {
        Message message = handler.obtainMessage(token);
        message.arg1 = EVENT_ARG_UPDATE;
        QueryArgs args = new QueryArgs();
        args.handler = this;
        args.table = table;
        args.values = cv;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        message.obj = args;
        handler.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        QueryArgs args = (QueryArgs) msg.obj;
        int token = msg.what;
        int event = msg.arg1;
        ResultListener listener = getCallback();
        LogUtils.d("SQLITE", "args.result" + args.result);
        switch (event) {
            case EVENT_ARG_QUERY:
                if (listener != null) {
                    if (args.result != null) {
                        listener.onQueryComplete(token, null, (Cursor) (args.result));
                    } else {
                        listener.onQueryComplete(token, null, null);
                    }
                }
                break;
            case EVENT_ARG_INSERT:
                if (listener != null) {
                    if (args.result != null) {
                        listener.onInsertComplete(token, null, (Long) args.result);
                    } else {
                        listener.onInsertComplete(token, null, -1);
                    }
                }
                break;
            case EVENT_ARG_UPDATE:
                if (listener != null) {
                    // The result is unboxed from the Integer the worker stored as the number of
                    // updated rows.
                    listener.onUpdateComplete(token, null, (Integer) args.result);
                }
                break;
            case EVENT_ARG_DELETE:
                if (listener != null) {
                    listener.onDeleteComplete(token, null, (Integer) args.result);
                }
                break;
        }
    }

    /**
     * Executes each operation on the worker looper and then forwards the same QueryArgs back to
     * the caller's handler.
     */
    protected class WorkerHandler extends Handler{
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            QueryArgs args = (QueryArgs) msg.obj;
            int token = msg.what;
            int event = msg.arg1;
            switch (event) {
                case EVENT_ARG_QUERY:
                    Cursor cursor = null;
                    // A readable database is opened for every query and closed in finally. If the
                    // query throws, the exception is only logged, cursor stays null, and the
                    // listener receives a null Cursor.
                    SQLiteDatabase database = dbManager.getReadableDb();
                    try {
                        cursor = database.query(args.table, args.projection, args.selection, args.selectionArgs,
                                args.groupBy == null ? "" : args.groupBy, args.having == null ? "" : args.having,
                                args
                                        .orderBy,
                                args.limit == null ? "" : args.limit);
                        if (cursor != null) {
                            // getCount makes the cursor run its query here on the worker thread,
                            // so the rows are loaded before the cursor is handed back.
                            cursor.getCount();
                            LogUtils.d("SQLITE", "count-->" + cursor.getCount());
                        }
                    } catch (Exception e) {
                        LogUtils.d("SQLITE", "Exception thrown during handling EVENT_ARG_QUERY" + e.toString());
                    } finally {
                        database.close();
                    }
                    args.result = cursor;
                    break;
                case EVENT_ARG_INSERT:
                    // All inserts of one request share a single transaction. SQLiteDatabase.insert
                    // returns the new row id, or -1 when a row could not be inserted, and that
                    // value becomes the result.
                    SQLiteDatabase database1 = dbManager.getWritableDb();
                    database1.beginTransaction();
                    try {
                        if (args.values != null) {
                            args.result = database1.insert(args.table, null, args.values);
                        } else if (args.valuesList != null) {
                            for (ContentValues values : args.valuesList) {
                                args.result = database1.insert(args.table, null, values);
                            }
                        }
                    } finally {
                        database1.setTransactionSuccessful();
                        database1.endTransaction();
                        database1.close();
                    }
                    break;
                case EVENT_ARG_UPDATE:
                    // update returns the number of affected rows; this branch does not close the
                    // database.
                    args.result = dbManager.getWritableDb().update(args.table, args.values, args.selection, args
                            .selectionArgs);
                    break;
                case EVENT_ARG_DELETE:
                    try {
                        // delete returns the number of rows removed. A null selection removes
                        // every row in the table.
                        args.result = dbManager.getWritableDb().delete(args.table, args.selection, args.selectionArgs);
                    } finally {
                        dbManager.getWritableDb().close();
                    }
                    break;
                // An SQLException is only logged, and the result stays null. The two-argument
                // execSQL is used only when bindArgs is non-null.
                case EVENT_ARG_EXEC_SQL:
                    SqlStatement sqlStatement = args.statement;
                    SQLiteDatabase database2 = dbManager.getWritableDb();
                    database2.beginTransaction();
                    try {
                        if (sqlStatement.bindArgs == null) {
                            database2.execSQL(sqlStatement.sql);
                        } else {
                            database2.execSQL(sqlStatement.sql, sqlStatement.bindArgs);
                        }
                    } catch (SQLException e) {
                        LogUtils.d("DbAsyncHandler", sqlStatement.sql + "==" + e.getMessage());
                    } finally {
                        database2.setTransactionSuccessful();
                        database2.endTransaction();
                        database2.close();
                    }
                    break;
            }

            // The reply reuses the token and arg1 so that the caller's handleMessage can dispatch
            // on the same operation code; sendToTarget delivers it to args.handler.
            Message message = args.handler.obtainMessage(token);
            message.obj = args;
            message.arg1 = msg.arg1;
            message.sendToTarget();
        }
    }

    /**
     * Shared singleton, so every instance works on the same DbOpenHelper and database file.
     */
    DbManager dbManager = DbManager.getInstance();

    private WeakReference<ResultListener> listenerRef;
    AsyncQueryHandler queryHandler;
    /**
     * Created lazily by the first constructor and shared by all instances; nothing here quits that
     * thread.
     */
    private static Looper workerLooper;
    /**
     * Operation codes carried in arg1 both ways. The worker handles all five, but the reply side
     * handles only codes 1 to 4.
     */
    private static final int EVENT_ARG_QUERY = 1;
    private static final int EVENT_ARG_INSERT = 2;
    private static final int EVENT_ARG_UPDATE = 3;
    private static final int EVENT_ARG_DELETE = 4;
    private static final int EVENT_ARG_EXEC_SQL = 5;

    /**
     * A mutable bag that travels to the worker and back. result holds a Cursor for queries, a Long
     * for inserts and an Integer for updates and deletes.
     */
    protected static final class QueryArgs {
        public Handler handler;
        public String table;
        public String[] projection;
        public String selection;
        public String[] selectionArgs;
        public String orderBy;
        public String limit;
        public String groupBy;
        public String having;
        public Object result;
        public ContentValues values;//插入或更新使用
        public ArrayList<ContentValues> valuesList;//批量插入使用
        public SqlStatement statement;//sql语句
    }

    /**
     * 对数据库的操作方法回调;不需要再实现EVENT_ARG_EXEC_SQL该键值的实现
     */
    public static class ResultListener{
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {

        }

        protected void onUpdateComplete(int token, Object cookie, int result) {

        }

        protected void onInsertComplete(int token, Object cookie, long result) {

        }

        protected void onDeleteComplete(int token, Object cookie, int result) {

        }

    }
}
