/*
 * Defines the schema of piggy.db at version 2: userInfo, userMessAge and account tables. onCreate
 * builds all three for a fresh install, while onUpgrade adds account to databases at version 1 or
 * below.
 */
package com.evlavo.piggy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlavo.lib.compont.GlobalApp;

/**
 * 编写步骤： 1.继承SQLiteOpenHelper类
 * 2.重写构造函数
 * 3.重写oncreate方法和onupgrade方法
 */
public class DbOpenHelper extends SQLiteOpenHelper{
    public static final String DB_NAME = "piggy.db";

    private static final int DB_VERSION = 2;

    private static DbOpenHelper instance;

    /**
     * 单例使用的构造函数, version 参数未使用
     */
    private DbOpenHelper(Context context, int version) {
        // version is ignored; DB_VERSION is always passed to SQLiteOpenHelper.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * A lazily created singleton built with the application from GlobalApp. DbManager does not use
     * it and creates its own helper through the public constructor.
     */
    public static synchronized DbOpenHelper getInstance() {
        if (instance == null) {
            instance = new DbOpenHelper(GlobalApp.getApp(), DB_VERSION);
        }
        return instance;
    }

    /**
     * 使用默认的库名和版本
     * 
     * @param context 上下文
     */
    public DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Lets the caller pick the file name, cursor factory and version instead of piggy.db and
     * DB_VERSION.
     */
    public DbOpenHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory,int version) {
        super(context, name, factory, version);
    }

    // 建表语句
    private static final String CREATE_ACCOUNT_TABLE = "create table account(custno text primary key, userId text, id_type text, state text, time text)";

    /**
     * 用户信息存储
     */
    public static String USER_INFO_TABLE = "UserInfo";
    /**
     * SQLite table names are case-insensitive, so USER_INFO_TABLE ("UserInfo") refers to this
     * userInfo table.
     */
    private static final String CREATE_USER_INFO_TABLE = "create table userInfo(_id INTEGER primary key autoincrement," + // 用户
            // id,自
            // 动增
            // 加
            "userName text," + // 用户名
            "custNo text," +// 客户号
            "mobile text," + // 手机号
            "tradeRecords INTEGER," + // 上次收益查询时间
            "saveFixed INTEGER," +// 上次刷新定活宝时间
            "cardList INTEGER," + // 上一次查询银行卡时间
            "patternValue text,"+ // 手势密码图案
            "patternFlag text"+  // 手势密码图案标识
            ")";

    private static final String CREATE_USER_MESSAGE_TABLE = "create table userMessAge(_id INTEGER primary key autoincrement," + // 用户消息 ,自
            "custNo text," + // 客户号
            "id text," +// messageId
            "status text" + // 消息状态
            ")";

    /**
     * 创建database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when no database file exists yet. It creates all three tables directly at
        // DB_VERSION, so onUpgrade never runs for that file.
        db.execSQL(CREATE_USER_INFO_TABLE);
        db.execSQL(CREATE_USER_MESSAGE_TABLE);
        createAccountTable(db);
    }

    private void createAccountTable(SQLiteDatabase db) {
        db.execSQL(CREATE_ACCOUNT_TABLE);
    }

    /**
     * db升级时调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving from version 1 or below to 2 creates only the account table; userInfo and
        // userMessAge are left as they are.
        if (oldVersion <= 1) createAccountTable(db);
    }
}
