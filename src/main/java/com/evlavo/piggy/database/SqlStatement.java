/*
 * Pairs an SQL string with its positional bind arguments so that AsyncDbHandler.startExecSql can
 * run it; the one-argument constructor leaves the arguments null.
 */
package com.evlavo.piggy.database;

import java.util.Arrays;


public class SqlStatement {
    public String sql = null;
    public Object[] bindArgs = null;
    public SqlStatement(String sql,Object[] objs){
        this.sql=sql;
        this.bindArgs=objs;
    }

    public SqlStatement(String sqlStr) {
        this(sqlStr,null);
    }

    @Override
    public String toString() {
        return "SqlExeObj [mSqlStr=" + sql + ", mObjs=" + Arrays.toString(bindArgs) + "]";
    }
}
