/*
 * Reads and writes the userInfo, account and userMessAge tables. Each method builds a new
 * AsyncDbHandler around an anonymous ResultListener and starts one query, insert, update, delete
 * or raw statement with token 1. The listener then turns the cursor or result code into the
 * matching DataCallback call. Card ids are AES-encrypted through LocalEncryptUtils when written
 * and AES-decrypted when read. observeAccountsByType is the exception: it reads synchronously
 * through SafeQuery on an RxJava io thread.
 */
package com.evlavo.piggy.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.evlavo.datalib.entity.Msg;
import com.evlavo.lib.security.LocalEncryptUtils;
import com.evlavo.lib.utils.DbEncryUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.entity.UserInfo;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the userInfo, account and userMessAge tables; most methods return at once and
 * report through a DataCallback once the AsyncDbHandler completes.
 */
public class UserDao {
    private static String TAG="SQLITE";
    /**
     * Every hook is empty, so a caller overrides only the one its call delivers. Most listeners
     * report a null cursor through onResult(false) rather than through the data hook.
     */
    public static class DataCallback{

        protected void onUserInfo(UserInfo userInfo){}

        protected void onResult(Boolean result){}

        protected void onTradeUser(TradeUserInf tradeUserInf){

        }

        protected void onTradeUserList(ArrayList<TradeUserInf> items) {

        }

        protected void onMessageList(List<Msg> list) {

        }
    }

    private  static UserDao instance;

    /**
     * The instance is created lazily on first call. The method is synchronized so that concurrent
     * first calls share one object. Only the non-static methods need it.
     */
    public static synchronized UserDao getInstance(){
        if(instance==null){
            instance=new UserDao();
        }
        return instance;
    }

    // Re-saves every stored account with its card id DES-encoded before the AES encryption.
    public static void migrateAccounts() {
        // Passing true drops the state filter, so every account row, active or not, is read and
        // then rewritten.
        queryAccounts(true, new DataCallback() {
            @Override
            protected void onTradeUserList(ArrayList<TradeUserInf> items) {
                super.onTradeUserList(items);
                try {
                    // A null list is treated as an empty one, so nothing is written.
                    int allSize=items==null?0:items.size();
                    for(int i=0;i<allSize;i++){
                        // The list listener has already AES-decrypted each card id. This call
                        // re-encrypts it as AES(DES(cardId)), and insert or replace decides
                        // whether the old row is overwritten.
                        insertAccountWithDes(items.get(i));
                    }
                } catch (Exception e) {
                    // An exception from one row ends the loop, so the rows after it are not
                    // rewritten.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Matches insertAccount except that the card id passes through DbEncryUtil.getDES before AES.
     * The listener adds nothing to super, so the outcome is not reported.
     */
    private static void insertAccountWithDes(TradeUserInf tradeUserInf) throws Exception {
        AsyncDbHandler.ResultListener listener=new AsyncDbHandler.ResultListener(){
            @Override
            protected void onUpdateComplete(int token, Object cookie, int result) {
                super.onUpdateComplete(token, cookie, result);

            }
        };
        AsyncDbHandler async = new AsyncDbHandler(listener);
        // The bind order follows the column list: custno gets hboneNo, userId gets the encrypted
        // card id, id_type gets cardType, then state, and time gets timeLogin.
        SqlStatement sql = new SqlStatement("insert or replace into account(custno,userId,id_type,state,time)" +
                " values(?,?,?,?,?)", new Object[] {tradeUserInf.getHboneNo(),
                LocalEncryptUtils.encryptByAES(DbEncryUtil.getDES(tradeUserInf.getCardId())), tradeUserInf.getCardType(), tradeUserInf.getState(), tradeUserInf.getTimeLogin() });
        // Each call uses a new handler, so token 1 does not tell calls apart.
        async.startExecSql(1, sql);
    }

    public void queryUserInfo(String custNo, final DataCallback callback) {
        AsyncDbHandler.ResultListener resultListener = new AsyncDbHandler.ResultListener() {

            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                if(cursor!=null){
                    UserInfo userInfo = new UserInfo();
                    // Every matching row overwrites the same fields, so the last row wins. With
                    // zero rows an empty UserInfo is still delivered.
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            userInfo.setCustNo(cursor.getString(cursor.getColumnIndex("custNo")));
                            userInfo.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                            userInfo.setPatternFlag(cursor.getString(cursor.getColumnIndex("patternFlag")));
                            userInfo.setPatternValue(cursor.getString(cursor.getColumnIndex("patternValue")));
                            userInfo.setTradeRecords(cursor.getInt(cursor.getColumnIndex("tradeRecords")));
                            userInfo.setSaveFixed(cursor.getInt(cursor.getColumnIndex("saveFixed")));
                            userInfo.setCardList(cursor.getInt(cursor.getColumnIndex("cardList")));
                        }
                    }

                    if (callback != null) {
                        callback.onUserInfo(userInfo);
                    }

                    // The cursor is closed only after the callback returns, so the callback must
                    // not keep it.
                    if (null != cursor && !cursor.isClosed()) {
                        cursor.close();
                    }
                }else{
                    callback.onResult(false);
                }

            }

        };
        AsyncDbHandler async = new AsyncDbHandler(resultListener);

        String selection = "custNo" + "=?";
        String[] selectionArgs = new String[] { custNo };
        // A null projection selects every column, and no ordering is given.
        async.startQuery(1, "userInfo", null,
                selection, selectionArgs, null);
    }

    /**
     * The update matches on the custNo argument, not on userInfo.getCustNo(). The values also
     * carry the object's custNo, so the row's key column can change.
     */
    public void saveUserInfo(String custNo, final DataCallback callback, UserInfo userInfo) {
        AsyncDbHandler.ResultListener resultListener = new AsyncDbHandler.ResultListener() {

            @Override
            protected void onUpdateComplete(int token, Object cookie,
                                            int result) {
                super.onUpdateComplete(token, cookie, result);

                if (callback != null) {
                    // Only -1 counts as failure. A result of 0 rows updated still reports true.
                    if(result==-1){
                        callback.onResult(false);
                    }else{
                        callback.onResult(true);
                    }
                }
            }
        };

        AsyncDbHandler async = new AsyncDbHandler(resultListener);

        ContentValues values = buildContentValues(userInfo);

        String selection = "custNo" + "=?";
        String[] selectionArgs = new String[] { custNo };

        async.startUpdate(1, "userInfo", values,
                selection, selectionArgs);

    }
    /**
     * The existence check runs synchronously on the caller's thread against the readable database;
     * only the insert is queued. If a row already exists, nothing is inserted and the callback
     * never fires.
     */
    public void insertUserInfoIfAbsent(final String custNo, final DataCallback callback, UserInfo userInfo) {
        AsyncDbHandler.ResultListener resultListener = new AsyncDbHandler.ResultListener() {

            @Override
            protected void onInsertComplete(int token, Object cookie, long result) {
                super.onInsertComplete(token, cookie, result);
                LogUtils.d(TAG,"用户信息插入成功"+result);
                if (callback != null) {
                    if(result==-1){
                        callback.onResult(false);
                    }else{
                        callback.onResult(true);
                    }
                }
            }
        };

        AsyncDbHandler async = new AsyncDbHandler(resultListener);

        String selection = "custNo" + "=?";
        String[] selectionArgs = new String[] { custNo };
        Cursor cursor = DbManager.getInstance().getReadableDb()
                .query("userInfo", null, selection, selectionArgs, null, null, null);


        // Inserts when the query returned no cursor, or returned an open, empty one.
        if ((cursor != null && (cursor.getCount() == 0) && !cursor.isClosed())
                || null == cursor) {

            ContentValues values = buildContentValues(userInfo);
            // In insertMessages the last argument carries a batch list; here it is null and the
            // single values are used.
            async.startInsert(1, "userInfo", values, null);

        }
        // The cursor is closed on both paths, after the insert has already been queued.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Stores the card id as AES only. Rows written by insertAccountWithDes hold AES(DES(cardId)),
     * and the loaders apply only decryptByAES, so those rows yield the DES form.
     */
    public static void insertAccount(TradeUserInf tradeUserInf) throws Exception {
        AsyncDbHandler.ResultListener listener=new AsyncDbHandler.ResultListener(){
            @Override
            protected void onUpdateComplete(int token, Object cookie, int result) {
                super.onUpdateComplete(token, cookie, result);

            }
        };
        AsyncDbHandler async = new AsyncDbHandler(listener);
        SqlStatement sql = new SqlStatement("insert or replace into account(custno,userId,id_type,state,time)" +
                " values(?,?,?,?,?)", new Object[] {tradeUserInf.getHboneNo(),
                LocalEncryptUtils.encryptByAES(tradeUserInf.getCardId()), tradeUserInf.getCardType(), tradeUserInf.getState(), tradeUserInf.getTimeLogin() });
        async.startExecSql(1, sql);
    }

    /**
     * With false, only rows whose state is "1" are read; with true, all rows are read. Both cases
     * order the rows newest first by time.
     */
    public static void queryAccounts(boolean iSFlag, final DataCallback callback) {
        AsyncDbHandler asyncDbHandler = createAccountListHandler(callback);
        if (!iSFlag) {
            asyncDbHandler.startQuery(1, "account", null, "state = ?", new String[] {
                    "1"
            }, "time desc");
        } else {
            asyncDbHandler.startQuery(1, "account", null, null, null, "time desc");
        }
    }

    /**
     * With limit "1" and "time desc", and no selection set, the result is the most recent account
     * of any state.
     */
    public static void loadFirstAccount(final DataCallback callback) {
        AsyncDbHandler.ResultListener resultListener = new AsyncDbHandler.ResultListener() {

            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                if(cursor!=null){
                    TradeUserInf tradeUserInf = null;
                    try {
                        // On an empty table moveToFirst is false, so the callback receives null.
                        if (cursor.moveToFirst()) {
                            tradeUserInf = new TradeUserInf();
                            tradeUserInf.setHboneNo(cursor.getString(cursor.getColumnIndex("custno")));
                            tradeUserInf.setCardId(LocalEncryptUtils.decryptByAES(cursor.getString(cursor.getColumnIndex("userId"))));
                            tradeUserInf.setCardType(cursor.getString(cursor.getColumnIndex("id_type")));
                            tradeUserInf.setState(cursor.getInt(cursor.getColumnIndex("state")));
                            tradeUserInf.setTimeLogin(cursor.getLong(cursor.getColumnIndex("time")));
                            LogUtils.d("TradeUserInf", "user:" + tradeUserInf.toString());
                        }
                    } catch (Exception e) {
                        LogUtils.d("getTradeUserInfo", "===" + e.getMessage());
                    } finally {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    callback.onTradeUser(tradeUserInf);
                }else{
                    callback.onResult(false);
                }

            }

        };
        AsyncDbHandler async = new AsyncDbHandler(resultListener);
        AsyncDbHandler.QueryArgs args = new AsyncDbHandler.QueryArgs();
        args.having = "";
        args.groupBy = "";
        args.limit = "1";
        args.table = "account";
        args.orderBy = "time desc";
        async.enqueue(1, args);
    }

    /**
     * Builds the listener used by queryAccounts and queryAccountsByType. It turns every row into a
     * TradeUserInf and delivers the whole list.
     */
    private static AsyncDbHandler createAccountListHandler(final DataCallback callback) {
        AsyncDbHandler.ResultListener listener=new AsyncDbHandler.ResultListener(){

            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                if(cursor!=null){
                    ArrayList<TradeUserInf> userList = new ArrayList<TradeUserInf>();
                    try {

                        // The do-while reads the first row before advancing. An empty cursor
                        // leaves the list empty but still delivers it.
                        if (cursor.moveToFirst()) {
                            do {
                                TradeUserInf tradeUserInf = new TradeUserInf();
                                tradeUserInf.setHboneNo(cursor.getString(cursor.getColumnIndex("custno")));
                                tradeUserInf.setCardId(LocalEncryptUtils.decryptByAES(cursor.getString(cursor.getColumnIndex("userId"))));
                                tradeUserInf.setCardType(cursor.getString(cursor.getColumnIndex("id_type")));
                                tradeUserInf.setState(cursor.getInt(cursor.getColumnIndex("state")));
                                tradeUserInf.setTimeLogin(cursor.getLong(cursor.getColumnIndex("time")));
                                LogUtils.d("TradeUserInf", "user:" + tradeUserInf.toString());

                                userList.add(tradeUserInf);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        LogUtils.d("getTradeUserInfo", "===" + e.getMessage());
                    } finally {
                        if (null != cursor && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    callback.onTradeUserList(userList);
                }else{
                    callback.onResult(false);
                }




            }

        };
        AsyncDbHandler asyncDbHandler = new AsyncDbHandler(listener);
        return asyncDbHandler;
    }

    /**
     * Returns every account whose id_type equals cardType, newest first.
     */
    public static void queryAccountsByType(String cardType, final DataCallback callback) {
        AsyncDbHandler asyncDbHandler = createAccountListHandler(callback);
        asyncDbHandler.startQuery(1, "account", null, "id_type = ?", new String[] {
                cardType
        }, "time desc");
    }

    /**
     * Wraps the synchronous load so that it runs on the scheduler given by Schedulers.io().
     */
    public static Single<List<TradeUserInf>> observeAccountsByType(String cardType) {
        // The cast is unchecked because loadAccountsByType returns a raw List whose elements are
        // all TradeUserInf.
        return Single.<List<TradeUserInf>>fromCallable(() -> loadAccountsByType(cardType)).subscribeOn(Schedulers.io());
    }

    /**
     * Runs on the calling thread. SafeQuery has already counted the cursor, so its rows are
     * available here.
     */
    private static List loadAccountsByType(String cardType) throws Exception {
        String selection = "id_type" + "=?";
        String[] selectionArgs = new String[] { cardType };
        // SafeQuery returns null when the query throws; in that case an empty list comes back.
        Cursor cursor = SafeQuery.query("account", null, selection, selectionArgs, "", "", "time desc", "");
        ArrayList<TradeUserInf> userList = new ArrayList<TradeUserInf>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        TradeUserInf tradeUserInf = new TradeUserInf();
                        tradeUserInf.setHboneNo(cursor.getString(cursor.getColumnIndex("custno")));
                        tradeUserInf.setCardId(LocalEncryptUtils.decryptByAES(cursor.getString(cursor.getColumnIndex("userId"))));
                        tradeUserInf.setCardType(cursor.getString(cursor.getColumnIndex("id_type")));
                        tradeUserInf.setState(cursor.getInt(cursor.getColumnIndex("state")));
                        tradeUserInf.setTimeLogin(cursor.getLong(cursor.getColumnIndex("time")));
                        LogUtils.d("TradeUserInf", "user:" + tradeUserInf.toString());

                        userList.add(tradeUserInf);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LogUtils.d("getTradeUserInfo", "===" + e.getMessage());
            } finally {
                if (null != cursor && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return userList;
    }

    /**
     * Deletes every account row with this custno. The listener does nothing further, so the result
     * is not reported.
     */
    public static void deleteAccount(String custno) {
        AsyncDbHandler.ResultListener listener=new AsyncDbHandler.ResultListener(){

            @Override
            protected void onUpdateComplete(int token, Object cookie, int result) {
                super.onUpdateComplete(token, cookie, result);

            }
        };
        AsyncDbHandler async = new AsyncDbHandler(listener);
        async.startDelete(1, "account", "custno=?", new String[] {
                custno
        });
    }

    public void queryMessages(String custNo, final DataCallback callback) {
        AsyncDbHandler.ResultListener resultListener = new AsyncDbHandler.ResultListener() {

            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                if(cursor!=null){
                    int count=0;
                    List<Msg> list=new ArrayList<>();
                    count = cursor.getCount();
                    if (count > 0) {
                        // A new cursor starts before the first row, so moveToNext visits every
                        // row, including the first.
                        while (cursor.moveToNext()) {
                            Msg msg=new Msg();
                            msg.setCustNo(cursor.getString(cursor.getColumnIndex("custNo")));
                            msg.setId(cursor.getString(cursor.getColumnIndex("id")));
                            msg.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                            list.add(msg);
                        }
                    }
                    if (null != cursor && !cursor.isClosed()) {
                        cursor.close();
                    }
                    // The count is logged even when it is zero; the callback still gets an empty
                    // list then.
                    LogUtils.d(TAG,"站内信信息查询resultListener-->"+callback+"--count-->"+count);
                    if(callback!=null){
                        callback.onMessageList(list);
                    }
                }else{
                    callback.onResult(false);
                }

            }
        };

        AsyncDbHandler async = new AsyncDbHandler(resultListener);
        String selection = "custNo" + "=?";
        String[] selectionArgs = new String[] { custNo };
        async.startQuery(1, "userMessAge", null,
                selection, selectionArgs, null);
    }

    public void updateMessageStatus(String status,String id,String custNo, final DataCallback callback){
        AsyncDbHandler.ResultListener resultListener =new AsyncDbHandler.ResultListener(){
            @Override
            protected void onUpdateComplete(int token, Object cookie, int result) {
                super.onUpdateComplete(token, cookie, result);
                if (callback != null) {
                    if(result==-1){
                        callback.onResult(false);
                    }else{
                        callback.onResult(true);
                    }
                }

            }

        };
        AsyncDbHandler async =new AsyncDbHandler(resultListener);
        // Status "0" marks all of the customer's messages "1". Status "1" marks them all "2".
        // Status "2" marks only the message with this id "1". Any other status runs no update, so
        // the callback never fires.
        if("0".equals(status)){
            String selectionMessage="custNo" + "=?";
            String[] selectionArgsMessage=new String[] {custNo};
            ContentValues values=new ContentValues();
            values.put("status","1");

            async.startUpdate(1,"userMessAge",values,selectionMessage,selectionArgsMessage);

        }else if("1".equals(status)){
            String selectionMessage="custNo" + "=?";
            String[] selectionArgsMessage=new String[] {custNo};
            ContentValues values=new ContentValues();
            values.put("status","2");

            async.startUpdate(1,"userMessAge",values,selectionMessage,selectionArgsMessage);
        }else if("2".equals(status)){
            String selectionMessage="custNo" + "=? and id=?";
            String[] selectionArgsMessage=new String[] { custNo,id };
            ContentValues values = new ContentValues();
            values.put("status", "1");

            async.startUpdate(1, "userMessAge", values, selectionMessage, selectionArgsMessage);
        }

    }

    /**
     * Builds one ContentValues per Msg and hands them over as a batch with null single values. A
     * null list throws at the loop.
     */
    public void insertMessages(ArrayList<Msg> messages,final DataCallback callback) {
        AsyncDbHandler.ResultListener resultListener=new AsyncDbHandler.ResultListener(){
            @Override
            protected void onInsertComplete(int token, Object cookie, long result) {
                super.onInsertComplete(token, cookie, result);
                LogUtils.d(TAG,"站内信信息插入resultListener-->"+callback+"--result-->"+result);

                if (callback != null) {
                    if(result==-1){
                        callback.onResult(false);
                    }else{
                        callback.onResult(true);
                    }
                }
            }
        };
        AsyncDbHandler async = new AsyncDbHandler(resultListener);
        ArrayList<ContentValues> values = new ArrayList<ContentValues>();
        for(Msg msg : messages){
            values.add(buildContentValues(msg));
        }
        async.startInsert(1,"userMessAge",null,values);
    }


    /**
     * Only UserInfo and Msg are mapped; any other object yields empty ContentValues. userName is
     * written here but queryUserInfo never reads it back.
     */
    private ContentValues buildContentValues(Object object) {
        ContentValues values = new ContentValues();
        if(object instanceof UserInfo) {

            UserInfo tmpUserInfo = (UserInfo) object;
            values.put("userName", tmpUserInfo.getUserName());
            values.put("custNo", tmpUserInfo.getCustNo());
            values.put("mobile", tmpUserInfo.getMobile());
            values.put("patternValue", tmpUserInfo.getPatternValue());
            values.put("patternFlag", tmpUserInfo.getPatternFlag());
            values.put("tradeRecords", tmpUserInfo.getTradeRecords());
            values.put("saveFixed", tmpUserInfo.getSaveFixed());
            values.put("cardList", tmpUserInfo.getCardList());
        }else if(object instanceof Msg){
            Msg msg = (Msg)object;
            values.put("custNo", msg.getCustNo());
            values.put("id", msg.getId());
            values.put("status", msg.getStatus());
        }
        return values;
    }
}
