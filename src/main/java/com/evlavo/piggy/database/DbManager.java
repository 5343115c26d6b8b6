/*
 * Entry point to the app database: a lazily created singleton that wraps DbOpenHelper, hands out
 * readable and writable handles, and offers whole-table helpers for querying, counting and
 * clearing.
 */
package com.evlavo.piggy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlavo.lib.compont.GlobalApp;

/**
 * 数据库的管理类，访问数据库的入口
 */
public class DbManager {
    private Context context;

    private DbOpenHelper dbHelper;

    private static DbManager instance;

    /**
     * 单例init {@link DbManager}
     */
    public DbManager(Context context) {
        this.context = context;
        dbHelper = new DbOpenHelper(this.context);
    }
    /**
     * Built on first use with the application from GlobalApp. The synchronized method keeps
     * concurrent first calls from creating two instances.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(GlobalApp.getApp());
        }
        return instance;
    }

    public SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }

    /**
     * 查询指定表格的数据, 没有查询参数时返回所有数据
     * 
     * @param tableName 数据库中的表名
     * @return 查询结果
     */
    public Cursor queryTable(String tableName, String selection, String[] selectionArgs) {
        // When selectionArgs is null or empty, selection is ignored too. For example, selection
        // "custNo=?" with no args returns every row.
        if (selectionArgs == null || selectionArgs.length == 0) {
            return getReadableDb().query(tableName, null, null, null, "", "", null, "");
        } else {
            return getReadableDb().query(tableName, null, selection, selectionArgs, "", "", null, "");
        }
    }

    /**
     * 得到某表格中数据的数量
     * 
     * @param tableName 表名
     * @return 返回得到数量的大小
     */

    public long countRows(String tableName) {
        long totalNum = 0;
        // The table name is concatenated into the SQL. count(*) yields exactly one row, so the
        // loop reads the total once.
        final Cursor cursor = getReadableDb().rawQuery("select count(*) from " + tableName, null);
        while (cursor.moveToNext()) {
            totalNum = cursor.getLong(0);
        }
        cursor.close();
        return totalNum;
    }
    
    /**
     * 清空指定表格中的所有数据
     * 
     * @param tableName 数据库中的表名
     */
    public void clearTable(String tableName) {
        final SQLiteDatabase db = this.getWritableDb();
        // A null where clause deletes every row, and the database is closed right afterwards.
        db.delete(tableName, null, null);
        db.close();
        Log.i("Image ", "delete all data.");
    }
    
    
}
