/*
 * Screen for selling part or all of a holding by a chosen ratio. parseArgment takes the product
 * code, protocol number and bank id from the parcelable argument, disables the confirm button and
 * hooks the radio group. Picking 25, 50 or 100 either shows a cached RobotTradeStatus again or
 * shows progress and queries one; onReqNetFinished caches each answer by ratio and displays it
 * only if that ratio is still selected, and confirm is enabled only when the status allows
 * redemption. Confirm queries the customer card and then opens RobotSellDialog with this fragment
 * as callback; trade result 8 queues three refresh tasks and opens AtyFrag, and its return
 * finishes the fragment.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.callback.TradeResultCallback;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.RobotTradeStatus;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.adapter.RobotFundAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RobotSellDialog;

import java.util.List;

public class FragRobotSell extends AbsNoticeFrag implements TradeResultCallback {

    @Viewject(viewId = R.id.btn25)
    private RadioButton radioBtn25;
    @Viewject(viewId = R.id.btn50)
    private RadioButton radioBtn50;
    @Viewject(viewId = R.id.btn100)
    private RadioButton radioBtn100;
    @Viewject(viewId = R.id.tvNoSellTips)
    TextView tipsNoSell;
    @Viewject(viewId = R.id.btnSure)
    private Button sureButton;
    @Viewject(viewId = R.id.lvRobt)
    private ListView fundListView;
    @Viewject(viewId = R.id.rg)
    private RadioGroup ratioGroup;

    /**
     * Last successful measurement per ratio, null until fetched; once set it is reused on later
     * selection instead of querying again, and nothing in this class resets it.
     */
    private RobotTradeStatus status25;
    private RobotTradeStatus status50;
    private RobotTradeStatus status100;
    private CustCard custCard;
    private String productCode;
    private String protocolNo;
    /**
     * Selected ratio constant; it changes only when a known radio id is checked, so clearCheck
     * (checked id -1) leaves the old value in place.
     */
    private String ratio;
    private String custBankId;
    /**
     * Ratio the newest query was sent for, used to file the answer even if the user has switched
     * since.
     */
    private String reqRatio;
    /**
     * Increases by one per query; each callback keeps its own number and is dropped if a newer
     * query has started.
     */
    private int ratioQueries;

    @Override
    public String getStatId() {
        return "19";
    }

    @Override
    public String getNoticeTipId() {
        // Notice tips share the statistics id, so both report "19".
        return getStatId();
    }

    /**
     * Handle types passed to PiggyRequester and matched again in onReqNetFinished to tell the two
     * answers apart.
     */
    private static final int REQ_CUST_CARD = 1;
    private static final int REQ_RATIO = 2;

    /**
     * These exact strings are sent as the ratio and compared with equals for caching, so "0.5"
     * would match none of them.
     */
    private static final String RATIO_25 = "0.25";
    private static final String RATIO_50 = "0.50";
    private static final String RATIO_100 = "1.00";

    private RobotUserRatioProduct rup;

    @Override
    protected int getFragLayoutId() {
       return R.layout.frag_robot_sell;
    }

    @Override
    public String getTitle() {
        return "卖出";
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ViewInjector.injectFragment( this, view);
    }

    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        if(arg != null){
            // If the key is missing, rup is null and productCode, protocolNo and custBankId stay
            // null but are still sent in later queries.
            rup = arg.getParcelable("IT_ENTITY");
            if(rup != null){
                productCode = rup.getProductCode();
                protocolNo = rup.getProtocolNo();
                custBankId = rup.getCustBankId();
            }
        }
        // Stays disabled until showSellStatus shows a status whose canRedeem is "1".
        sureButton.setEnabled(false);
        bindRatioListener();
    }

    private void bindRatioListener(){
        ratioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Each branch stores the ratio, then shows the cached status or,
                                // when none exists yet, hides the list and queries.
                                if(checkedId == radioBtn25.getId()){
                                    ratio = RATIO_25;
                                    if(status25 != null){
                                        LogUtils.d("sell-->", ratio);
                                        FragRobotSell.this.showSellStatus(status25);
                                    }else {
                                        FragRobotSell.this.resetAndQuery();
                                    }
                                }else if(checkedId == radioBtn50.getId()){
                                    ratio = RATIO_50;
                                    if(status50 != null){
                                        LogUtils.d("sell-->", ratio);
                                        FragRobotSell.this.showSellStatus(status50);
                                    }else {
                                        FragRobotSell.this.resetAndQuery();
                                    }
                                }else if(checkedId == radioBtn100.getId()){
                                    ratio = RATIO_100;
                                    if(status100 != null){
                                        LogUtils.d("sell-->", ratio);
                                        FragRobotSell.this.showSellStatus(status100);
                                    }else {
                                        FragRobotSell.this.resetAndQuery();
                                    }
                                }
            }
        });
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        switch (result.mReqOpt.getHandleType()){
            case REQ_CUST_CARD:
                if(result.isSuccess()){
                    custCard = (CustCard) result.mData;
                    showSellDialog();
                }else{
                    showToast(result.mErr.getMessage());
                }
                break;
            case REQ_RATIO:
                if(result.isSuccess()){
                    // The result is cached under the ratio it was requested for, and shown only if
                    // that ratio is still selected.
                    RobotTradeStatus status = (RobotTradeStatus) result.mData;
                    // Example: choose 25, then 50 while 50 is already cached; no new query starts,
                    // so the 25 answer still arrives, fills status25 and is not shown because
                    // ratio is now 0.50.
                    if(RATIO_25.equals(reqRatio)){
                        status25 = status;
                    }else if(RATIO_50.equals(reqRatio)){
                        status50 = status;
                    }else if(RATIO_100.equals(reqRatio)){
                        status100 = status;
                    }
                    dismissProgress();
                    if(ratio != null && ratio.equals(reqRatio)){
                        showSellStatus(status);
                    }
                }else {
                    dismissProgress();
                    showToast("测算份额未取到，具体赎回份额以最终确认为准");
                    // Unchecking leaves no option selected, so choosing the same ratio again fires
                    // the listener and retries the query.
                    ratioGroup.clearCheck();
                }
                break;
        }
    }

    /***
     * 显示赎回的基金列表
     */
    private void showSellStatus(RobotTradeStatus status) {
        List fsList = status.getFundList();
        // Redemption is allowed only for the exact string "1"; null or any other value disables
        // confirm.
        boolean redeem = "1".equals(status.getCanRedeem());
        if (fsList != null && fsList.size() > 0) {
            fundListView.setVisibility(View.VISIBLE);
            RobotFundAdapter adapter = new RobotFundAdapter(getHostActivity(), fsList);
            fundListView.setAdapter(adapter);
        } else {
            fundListView.setVisibility(View.GONE);
            // The toast shows only when redemption is allowed but no fund list came back;
            // otherwise the reason tip explains instead.
            if (redeem) {
                showToast("测算份额未取到，具体赎回份额以最终确认为准");
            }
        }
        if (!redeem) {
            // Falls back to a generic error text when the server gives no reason.
            tipsNoSell.setText(StrUtils.isEmpty(status.getRedeemReason()) ? "系统异常，请稍后再试" : status.getRedeemReason());
            tipsNoSell.setVisibility(View.VISIBLE);
        } else {
            tipsNoSell.setVisibility(View.GONE);
        }
        sureButton.setEnabled(redeem);
    }

    /**
     * 隐藏列表并重新测算
     */
    private void resetAndQuery(){
        // Progress stays until onReqNetFinished dismisses it on success or failure of the newest
        // query.
        showProgress();
        fundListView.setVisibility(View.GONE);
        queryRatio();
    }

    /***
     * 比例测算
     */
    private void queryRatio() {
        // Saved before sending so the answer is filed under the ratio it was asked for.
        reqRatio = ratio;
        // Pre-increment, so the first query is number 1 and the captured value equals the counter
        // until another query starts.
        final int query = ++ratioQueries;
        // Only the response to the newest query is handled; older ones are dropped, in whatever
        // order they arrive.
        PiggyRequester.queryRobotSellStatus(UserHelper.getCustNo(), productCode,
                protocolNo, ratio, custBankId, REQ_RATIO, result -> {
                    if (query == ratioQueries) {
                        onReqNetFinished(result);
                    }
                });
    }

    /***
     * 卖出前的查询
     */
    private void queryCustCardInfo(){
        // The answer goes to onReqNetFinished under REQ_CUST_CARD, which opens the sell dialog on
        // success.
        PiggyRequester.queryRobotCustCard(UserHelper.getCustNo(), productCode, protocolNo,
                REQ_CUST_CARD, this);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // A fast repeat click skips the query, but the super handler still runs and its result is
        // returned.
        if(!SysUtils.isFastClick()){
            switch (v.getId()){
                case R.id.btnSure:
                    queryCustCardInfo();
                break;
            }
        }
        return super.onXmlBtClick(v);
    }

    /***
     * 卖出确认Dialog
     */
    private void showSellDialog() {
        if (custCard != null && getHostActivity() != null) {
            // Passes the currently selected ratio and this fragment, so the dialog reports back
            // through onTradeResult.
            RobotSellDialog dialog = new RobotSellDialog(getHostActivity(), custCard, ratio, productCode, protocolNo, this);
            dialog.setOwnerActivity(getHostActivity());
            dialog.show();
        } else {
            showToast("系统异常，请稍后再试");
        }
    }

    /**
     * Queues refresh tasks for held assets, account user info and customer cards with ServiceMger
     * before the trade record screen opens.
     */
    public void registerServiceTasks() {
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean(PiggyDataCache.HOLD_ASSET_KEY, "0"));
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean(PiggyDataCache.ACCOUNT_USER_INFO_KEY, "1"));
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean(PiggyDataCache.CUST_CARDS_KEY, "2"));
    }

    /**
     * One request code for launching AtyFrag and one result value shared by onTradeResult and
     * onActivityResult.
     */
    private static final int REQ_TRADE_RECORD = 4;
    private static final int RESULT_TRADE_RECORD = 8;

    private void startTradeAty(Bundle b) {
        // REQ_TRADE_RECORD is passed so onActivityResult can recognise the return from this
        // launch.
        IntentLauncher.launchFromObject(this, AtyFrag.class, b, true, REQ_TRADE_RECORD, null);
    }

    @Override
    public void onTradeResult(Bundle arg, int result) {
        // Any other trade result leaves the screen as it is.
        if (result == RESULT_TRADE_RECORD) {
            registerServiceTasks();
            startTradeAty(arg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from this request finishes the fragment; only result 8 first dispatches the
        // trade-record page.
        if(requestCode ==  REQ_TRADE_RECORD) {
            if (RESULT_TRADE_RECORD == resultCode)
                TradeH5Dispatcher.dispatch(getHostActivity(), false, "TRADE_RECORD", "", "", "4");
            finishFrag(false, null);
        }
    }
}
