/*
 * Gives other apps the signed-in user's account data through a ContentProvider. query returns one
 * row built from cached values. When a selection is given and the user is logged in, it also
 * starts a background refresh whose results show only on a later query. insert sends a
 * token-binding request, stores the outcome in the static RequestStates and notifies observers of
 * the loginState URI so they query again. The statics are shared by every caller of this provider.
 */
package com.evlavo.piggy.component;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.ActivityCustInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.PiggyAmtInfo;
import com.evlavo.piggy.entity.UserInfoNew;

import java.math.BigDecimal;

public class AccountProvider extends ContentProvider {
    private static final String TAG = "AccountProvider";
    public static final String QUERY_LOGIN_STATES = "loginState";
    public static final String INSERT_REQUEST = "bindFundTokenId";

    /**
     * Holds 0 until a bind completes, then 1 for success or 2 for failure. query reports it in the
     * requestState column.
     */
    public static int RequestStates = 0;
    @Override
    public boolean onCreate() {
        return false;
    }
    /**
     * Filled by requestData and cleared by destroy; it supplies registerDate.
     */
    public static ActivityCustInfo mTempActivityCustInfo;
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {"custNo", "requestState", "income", "registerDate","hboneNo"};
        MatrixCursor cursor = new MatrixCursor(columns);
        // The row is built before any refresh starts, so the first query after startup or after
        // destroy has a null registerDate. The custNo column is always null, and the customer
        // number goes into hboneNo instead.
        cursor.addRow(new String[]{null, String.valueOf(RequestStates), getIncome(), getRegisterDate(), UserHelper.getCustNo()});
        // A null selection or a logged-out user clears the cached activity info instead of
        // refreshing it.
        if (selection != null && UserHelper.isLoggedIn()){
            requestData();
        }else {
            destroy();
        }
        return cursor;
    }
    private void requestData() {
        // Both requests are started from the app handler. Only the activity result is kept, and
        // only when it succeeds and carries an ActivityCustInfo.
        AppPiggy.getAppPiggy().getHandler().post(new Runnable() {
            @Override
            public void run() {
                TmsApi.queryCustInfo(UserHelper.getCustNo(), 0, new IReqNetFinished() {
                            @Override
                            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                            }
                        });
                TmsApi.queryActivityCustInfo(UserHelper.getCustNo(), 1, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        if (result != null && result.isSuccess()) {
                            if (result.mData instanceof ActivityCustInfo){
                                mTempActivityCustInfo = (ActivityCustInfo) result.mData;
                            }
                        }
                    }
                });
            }
        });
    }

    private String getRegisterDate() {
        if (mTempActivityCustInfo != null){
            return mTempActivityCustInfo.getOpenAccountDate();
        }
        return null;
    }

    private String getIncome() {
        // Adds the settled and unsettled amounts and skips empty strings, so "12.50" and "3.1"
        // give "15.60". With no cached info the result is "0". A non-numeric amount throws
        // NumberFormatException.
        BigDecimal income = BigDecimal.ZERO;
        PiggyAmtInfo piggyAmtInfo = PiggyDataCache.getInstance().getAmtInfo();
        if (piggyAmtInfo != null){
        if (!StrUtils.isEmpty(piggyAmtInfo.settledAmt)){
            income = income.add(new BigDecimal(piggyAmtInfo.settledAmt));
        }
        if (!StrUtils.isEmpty(piggyAmtInfo.unSettleAmt)){
            income = income.add(new BigDecimal(piggyAmtInfo.unSettleAmt));
        }
        }
        // toPlainString keeps the value out of exponent notation.
        return income.toPlainString();
    }
    private UserInfoNew getUserInfo(){
        return PiggyDataCache.getInstance().getUserInfo();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The bind runs asynchronously, so insert returns null at once. Callers learn the outcome
        // through the change notification.
        bindRequest(values);
        return null;
    }

    private void bindRequest(ContentValues values) {
        // Keys missing from values read as null and are passed on as null.
        String version = values.getAsString("version");
        String channelId = values.getAsString("channelId");
        String productId = values.getAsString("productId");
        String parPhoneModel = values.getAsString("parPhoneModel");
        String subPhoneModel = values.getAsString("subPhoneModel");
        String token = values.getAsString("token");
        String iVer = values.getAsString("iVer");
        String corpId = values.getAsString("corpId");
        String actionId = values.getAsString("actionId");
        String deviceId = values.getAsString("deviceId");
        String coopId = values.getAsString("coopId");
        String tokenId = values.getAsString("tokenId");
        int SCHEDULE_TYPE = 0;
        TmsApi.bindToken(UserHelper.getCustNo(), version, channelId, productId, parPhoneModel, subPhoneModel,
                token, iVer, corpId, actionId, deviceId, coopId, tokenId, SCHEDULE_TYPE, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // The state is written before the notification, so observers that query
                        // again see the new value.
                        RequestStates = result.isSuccess()? 1:2;
                        notifyBindRequest();
                    }
                });
    }
    private void notifyBindRequest(){
        // Without a context no observers are told, though RequestStates has already been updated.
        if (getContext() != null){
            LogUtils.d("notifyBindRequest");
            getContext().getContentResolver().notifyChange(Uri.parse("content://evlavo.android.piggy.account.data/loginState"),null);
        }
    }
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Only the activity info is cleared; RequestStates keeps its last value.
     */
    public void destroy() {
        mTempActivityCustInfo = null;
    }

}
