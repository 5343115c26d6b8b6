package com.evlavo.piggy.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlavo.lib.utils.LogUtils;

/**
 * Runs a query on the readable database and releases its own hold on it before returning the
 * cursor, leaving the database shared through the helper open.
 */
public class SafeQuery {

    public static Cursor query(String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having,
                               String orderBy, String limit) {

        SQLiteDatabase db = DbManager.getInstance().getReadableDb();
        db.acquireReference();
        Cursor cursor = null;
        try {

            cursor = db.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit);

            if (cursor != null) {
                // getCount() runs the query before the hold is released below
                cursor.getCount();
                LogUtils.d("SQLITE", "count-->" + cursor.getCount());
            }

        } catch (Exception e) {
            LogUtils.d("SQLITE", "Exception thrown during handling EVENT_ARG_QUERY"
                    + e.toString());
        } finally {
            db.close();
        }

        // Null when the query threw; callers must check for it.
        return cursor;
    }
}
