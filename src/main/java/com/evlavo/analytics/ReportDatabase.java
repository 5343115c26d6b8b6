/*
 * Reads and writes analytics events as JSON rows in DatabaseHelper's two tables, choosing the
 * table from the ReportType. Each public operation opens the shared writable database, runs its
 * statement and closes the helper again, so open() fetches a fresh connection on the next call.
 * When the database cannot be opened, each operation does nothing: queries return an empty list
 * and isEmpty returns true. Inserting a single record also purges rows older than the session
 * timeout, and trimRecords keeps only the newest rows by timestamp.
 */
package com.evlavo.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evlavo.analytics.internal.HbLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 此类提供与分析事件相关的产品数据库操作：查询、增加、删除
 */
public class ReportDatabase {
    /**
     * Column order matters: queryRecords reads the payload at index 1 and the timestamp at index
     * 2.
     */
    private String[] columns = { DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_EVENT_DATA, DatabaseHelper.COLUMN_TIMESTAMP };

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public ReportDatabase(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);

        open();
        HbLogger.debug("DB Path: " + database.getPath());
    }

    public boolean open() {
        if (!isOpen()) {
            database = dbHelper.getWritableDatabase();
        }

        return database != null;
    }

    public boolean isOpen() {
        if (database == null) {
            return false;
        }

        return database.isOpen();
    }

    public void close() {
        dbHelper.close();
    }

    public List<AnalyticsEvent> queryAll(ReportType reportType) {
        return queryRecords(reportType, null, null);
    }

    public List<AnalyticsEvent> queryLatest(ReportType reportType, int limit) {
        // SQLite accepts LIMIT after the ORDER BY text. With limit 5 the clause becomes "timestamp
        // DESC LIMIT 5", which selects the five newest rows.
        String orderBy = DatabaseHelper.COLUMN_TIMESTAMP + " DESC" + " LIMIT " + limit;

        return queryRecords(reportType, null, orderBy);
    }

    /**
     * 查询数据
     *
     * @param reportType
     * @param selection  where
     * @param orderBy    order
     * @return 查询结果
     */
    public List<AnalyticsEvent> queryRecords(ReportType reportType, String selection, String orderBy) {
        List<AnalyticsEvent> events = new ArrayList<AnalyticsEvent>();
        if (!open()) {
            return events;
        }

        Cursor cursor = null;
        // A malformed row or parse error ends the loop, and the events read so far are returned.
        try {
            cursor = database.query(tableName(reportType), columns, selection, null, null, null, orderBy);
            // Each row's JSON payload is parsed into an event, and its stored timestamp, read as
            // text, is set back on that event.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                JSONObject eventSegments = new JSONObject(cursor.getString(1));
                AnalyticsEvent event = AnalyticsEvent.fromJson(eventSegments);
                event.setTimestamp(Long.parseLong(cursor.getString(2)));

                events.add(event);
            }
        } catch (Exception e) {
            // 查询失败时返回已读取的数据
        } finally {
            close();
            if (cursor != null)
                cursor.close();
        }

        return events;
    }

    private void deleteExpired(ReportType reportType) {
        if (!open()) {
            return;
        }

        // Converts seconds to milliseconds. With the default 600 and the clock at 1,000,000 ms,
        // rows stamped below 400,000 are deleted.
        long sessionTimeout = ReportConfig.getSessionTimeout() * 1000; // in ms
        long expiredThreshold = System.currentTimeMillis() - sessionTimeout;
        String sql = "DELETE FROM " + tableName(reportType) + " WHERE timestamp <(" + expiredThreshold + ");";

        database.execSQL(sql);
        close();
    }

    public void trimRecords(ReportType reportType, int limit) {
        if (!open()) {
            return;
        }

        // Keeps the newest limit rows by timestamp and deletes the rest; for example, eight rows
        // with limit 5 removes the three oldest.
        String sql
                = "DELETE FROM " + tableName(reportType) + " WHERE id NOT IN (SELECT id FROM " + tableName(reportType) + " ORDER BY timestamp DESC LIMIT " + limit + ")";

        database.execSQL(sql);
        close();
    }

    private void deleteOldest(ReportType reportType) {
        String sql = "DELETE FROM " + tableName(reportType) + " WHERE id IN (SELECT id FROM " + tableName(reportType) + " WHERE timestamp IN (SELECT min(timestamp)"
                + " FROM " + tableName(reportType) + "LIMIT 1)";
        database.execSQL(sql);
    }

    public void insertRecords(List<AnalyticsEvent> events, ReportType reportType) {
        // Click events are never stored; the method returns before the database is opened.
        if (reportType == ReportType.CLICK) {
            return;
        }

        if (!open()) {
            return;
        }

        // One transaction covers the whole batch, and each row keeps the event's own timestamp
        // rather than the current time.
        database.beginTransaction();
        final int numRecords = events.size();
        for (int i = 0; i < numRecords; i++) {
            AnalyticsEvent event = events.get(i);
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.COLUMN_EVENT_DATA, event.toJson().toString());
            values.put(DatabaseHelper.COLUMN_TIMESTAMP, event.getTimestamp());

            // Inserting Row
            database.insert(tableName(reportType), null, values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        close();
    }

    public void insertRecordFromMap(Map<String, String> segmentation, long timestamp, ReportType reportType) {
        insertRecord(new AnalyticsEvent(segmentation, timestamp), reportType);
    }

    public void clearAll() {
        if (!open()) {
            return;
        }

        // Delete All Rows in both tables.
        database.delete(DatabaseHelper.TABLE_ACTIVE, null, null);
        database.delete(DatabaseHelper.TABLE_PAGE_VIEW, null, null);
        close();
    }

    /**
     * 删除掉当前Event
     *
     */
    public void deleteRecord(AnalyticsEvent event, ReportType reportType) {
        if (!open()) {
            return;
        }

        // Rows are matched by timestamp alone, so every row in the table that shares this event's
        // timestamp is deleted.
        database.delete(tableName(reportType), DatabaseHelper.COLUMN_TIMESTAMP + "=" + event.getTimestamp(), null);
        close();
    }

    /**
     * Types other than the two stored ones map to null.
     */
    private String tableName(ReportType reportType) {
        if (reportType == ReportType.ACTIVE_INFO) {
            return DatabaseHelper.TABLE_ACTIVE;
        }

        if (reportType == ReportType.PAGE_VIEW_INFO) {
            return DatabaseHelper.TABLE_PAGE_VIEW;
        }

        return null;
    }

    public void insertRecord(AnalyticsEvent event, ReportType reportType) {
        if (!open()) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_EVENT_DATA, event.toJson().toString());
        // The stored timestamp is the insert time, not the event's own, and expired rows are
        // purged right after the insert.
        values.put(DatabaseHelper.COLUMN_TIMESTAMP, System.currentTimeMillis());

        database.insert(tableName(reportType), null, values);
        deleteExpired(reportType);
        close();
    }

    public boolean isEmpty(ReportType reportType) {
        boolean isEmpty = true;
        if (!open()) {
            return isEmpty;
        }

        // queryNumEntries counts the table's rows, so this is true only when there are zero rows.
        isEmpty = DatabaseUtils.queryNumEntries(database, tableName(reportType)) == 0;

        close();

        return isEmpty;
    }

}
