/*
 * Opens the SQLite file for analytics events and defines two tables, one for activation events and
 * one for page views. Both have the same columns: an integer primary key, a JSON text payload and
 * a timestamp. getInstance keeps one helper per process built on the first context's application
 * context, so later contexts passed in are ignored. Any version change drops both tables and
 * recreates them, so stored events do not survive an upgrade.
 */
package com.evlavo.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlavo.analytics.internal.HbLogger;

/**
 * 提供数据库的创建与更新
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "com.evlavo.analytics.e";

    public static final String TABLE_ACTIVE = "active_table";
    public static final String TABLE_PAGE_VIEW = "pv_table";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_EVENT_DATA = "eventData";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    // Database Info
    private static final String DB_NAME = "hbanalytics.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open; for example,
     * going from 3 to 4 wipes both tables.
     */
    private static final int DB_VERSION = 3;

    private static final String CREATE_PAGE_VIEW_TABLE = "CREATE TABLE IF NOT EXISTS '" + TABLE_PAGE_VIEW + "'" + "(" + COLUMN_ID
            + " INTEGER PRIMARY KEY, " + COLUMN_EVENT_DATA + " TEXT, " + COLUMN_TIMESTAMP + " LONG" + ")";

    private static final String CREATE_ACTIVE_TABLE = "CREATE TABLE IF NOT EXISTS '" + TABLE_ACTIVE + "'" + "(" + COLUMN_ID
            + " INTEGER PRIMARY KEY, " + COLUMN_EVENT_DATA + " TEXT, " + COLUMN_TIMESTAMP + " LONG" + ")";

    private static final String DROP_PAGE_VIEW_TABLE = "DROP TABLE IF EXISTS '" +  TABLE_PAGE_VIEW + "'";
    private static final String DROP_ACTIVE_TABLE = "DROP TABLE IF EXISTS '" +  TABLE_ACTIVE + "'";

    private static DatabaseHelper instance;

    public static DatabaseHelper getInstance(Context context) {
        // The application context is kept rather than the caller's, so the helper does not hold an
        // activity alive.
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ACTIVE_TABLE);
        db.execSQL(CREATE_PAGE_VIEW_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HbLogger.debug(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ". Destroying old data now..");
        db.execSQL(DROP_PAGE_VIEW_TABLE);
        db.execSQL(DROP_ACTIVE_TABLE);

        onCreate(db);
    }
}
