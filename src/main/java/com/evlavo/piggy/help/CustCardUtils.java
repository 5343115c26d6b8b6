/*
 * Helpers over the customer bank cards cached in PiggyDataCache and over card-page arguments. They
 * report whether any card, or any verified card, exists. They return a card list that can be
 * filtered to valid cards, sorted by available balance and cut to cards with money. They map the
 * server's "1"–"4" codes to the AuthStatus and VerifyStatus enums, build Bundles that carry a
 * BindInfo under "IT_BEAN", and produce a fixed channel list as JSON.
 */
package com.evlavo.piggy.help;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.BindInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡工具类
 *
 */
public class CustCardUtils {

    /**
     * 认证状态
     */
    public enum AuthStatus {
        /**未签约*/
        NOT_SOUND,
        /**认证失败*/
        ATUH_FAIL,
        /**认证完成*/
        AUTH_SUCCESS,
        /**认证中*/
        AUTH_ING,
        /**状态未知*/
        AUTH_UNKNOW,
    }

    /**
     * 验证状态
     */
    public enum VerifyStatus {
        /**未验证*/
        NOT_VRFY,
        /**验证失败*/
        VRFY_ERROR,
        /**验证完成*/
        VRFY_SUCCESS,
    }

    /**
     * 是否存在银行卡
     */
    /** The arguments of the card pages (binding, the debit agreement): IT_BEAN, a BindInfo of funcType for card. */
    public static Bundle buildBundle(int funcType, CustCard card) {
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(funcType);
        bindInfo.setCustCard(card);
        Bundle bundle = new Bundle();
        // Same key and content as buildBindArgs, except that the extra-parameter flag is not set.
        bundle.putParcelable("IT_BEAN", bindInfo);
        return bundle;
    }

    public static final boolean hasCustCards() {
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        if (custCards != null) {
            List<CustCard> list = custCards.getCustCards();
            // A null or empty list counts as having no cards.
            if(list != null && list.size() >0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在已认证或已验证的银行卡
     */
    public static final boolean hasVerifiedCard() {
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        if (custCards != null) {
            // Which cards count as identified or verified is decided by
            // CustCards.hasIdentifyAndVery(true).
            return custCards.hasIdentifyAndVery(true);
        }
        return false;
    }

    /**
     * 获取卡
     *
     * @param removeNoBalance 是否移除没有余额的卡
     */
    public static final List<CustCard> getCards(boolean sortByBalance, boolean onlyValid,boolean removeNoBalance) {
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        // Stays null when the cache or its card list is missing, so callers get null rather than
        // an empty list.
        List<CustCard> custCardList = null;
        if (custCards != null && custCards.getCustCards() != null) {
            if (onlyValid) { //去除无效卡
                custCardList = custCards.filterIdentifyAndVery(true);
            } else {
                // A copy, so the sorting and removal below leave the cached list unchanged.
                custCardList = new ArrayList<CustCard>(custCards.getCustCards());
            }
            if(sortByBalance && custCardList != null) { //排序
                // Sorts in descending order of available amount: a card with 500 comes before one
                // with 200.
                Collections.sort(custCardList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareCards((CustCard) o1, (CustCard) o2);
                    }

                    public int compareCards(CustCard left, CustCard right) {
                        // Float.parseFloat throws on an empty or non-numeric amount and on null,
                        // which stops the sort with an exception.
                        float avaAccl = Float.parseFloat(left.getAvailAmt());
                        float onLineFree = Float.parseFloat(right.getAvailAmt());
                        if (avaAccl > onLineFree) {
                            return -1;
                        } else if (avaAccl < onLineFree) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if(removeNoBalance && custCardList != null) { //去除无余额卡
                CustCard cur = null;
                // Walking backward means a removal never shifts an element that has not been
                // visited yet.
                for (int i = custCardList.size() - 1; i >= 0; i--) {
                    cur = custCardList.get(i);
                    float availableAmount = Float.parseFloat(cur.getAvailAmt());
                    float withdrainAmount = Float.parseFloat(cur.getDepositUnackAmt());
                    // A card is kept if either amount is positive: available 0 with unacknowledged
                    // deposit 100 stays, and 0 with 0 goes.
                    if(availableAmount <= 0 && withdrainAmount <= 0) { // 若两项金额均不大于0,就排除
                        custCardList.remove(cur);
                    }
                }
            }
        }
        return custCardList;
    }
    
    public static final boolean isAuthSuccess(String authStatus) {
        return parseAuthStatus(authStatus) == AuthStatus.AUTH_SUCCESS;
    }

    public static final boolean isVerifySuccess(String verifyStatus) {
        return parseVerifyStatus(verifyStatus) == VerifyStatus.VRFY_SUCCESS;
    }



    /**
     * Null or non-numeric input is caught and stays 0, so it returns false.
     */
    public static final boolean isPositiveAmount(String amount) {
        float amountFloat = 0f;
        try {
            amountFloat = Float.parseFloat(amount);
        }catch (Exception e) {
        }
        return amountFloat > 0f;
    }

    /**
     * 解析认证状态 对应服务器协议：
     * <p>
     * 1   未签约
     * 2   认证中
     * 3   认证失败
     * 4   认证完成
     *
     * @param authStatusStr 认证状态
     * @return 认证状态常量 {@link AuthStatus}
     */
    public static AuthStatus parseAuthStatus(String authStatusStr) {
        // Codes outside "1"–"4", such as "5", fall through to the NOT_SOUND default, and null or
        // empty becomes AUTH_UNKNOW.
        AuthStatus authStatus = AuthStatus.NOT_SOUND;
        if (TextUtils.isEmpty(authStatusStr)) {
            authStatus = AuthStatus.AUTH_UNKNOW;
        } else if ("1".equals(authStatusStr)) {
            authStatus = AuthStatus.NOT_SOUND;
        } else if ("2".equals(authStatusStr)) {
            authStatus = AuthStatus.AUTH_ING;
        } else if ("3".equals(authStatusStr)) {
            authStatus = AuthStatus.ATUH_FAIL;
        } else if ("4".equals(authStatusStr)) {
            authStatus = AuthStatus.AUTH_SUCCESS;
        }
        return authStatus;
    }

    public static final VerifyStatus getDefaultVerifyStatus(String authStatus) {
        // The argument is ignored; the result is always NOT_VRFY.
        return VerifyStatus.NOT_VRFY;
    }

    public static VerifyStatus parseVerifyStatus(String verifyStatusStr) {
        // Null, empty, "1" and unknown codes all give NOT_VRFY. Here "2" means success, while in
        // parseAuthStatus success is "4".
        VerifyStatus status = VerifyStatus.NOT_VRFY;
        if(TextUtils.isEmpty(verifyStatusStr)) {
            status = VerifyStatus.NOT_VRFY;
        } else if ("1".equals(verifyStatusStr)) {
            status = VerifyStatus.NOT_VRFY;
        } else if ("2".equals(verifyStatusStr)) {
            status = VerifyStatus.VRFY_SUCCESS;
        } else if ("3".equals(verifyStatusStr)) {
            status = VerifyStatus.VRFY_ERROR;
        }
        return status;
    }


    /**
     * Builds {"channels":[...]} with four entries, each having a name and version "1". HashMap
     * does not fix key order, so the name and version fields may come out in either order.
     */
    public static String buildChannelsJson(){
        Map<String, Object> channel1 = new HashMap<String, Object>();
        channel1.put("name", "1013");
        channel1.put("version", "1");
        Map<String, Object> channel2 = new HashMap<String, Object>();
        channel2.put("name", "01");
        channel2.put("version", "1");
        Map<String, Object> channel3 = new HashMap<String, Object>();
        channel3.put("name", "02");
        channel3.put("version", "1");
        Map<String, Object>channel4 = new HashMap<String, Object>();
        channel4.put("name", "04");
        channel4.put("version", "1");
        List<Map<String, Object>>channels = new ArrayList<Map<String, Object>>();
        channels.add(channel1);
        channels.add(channel2);
        channels.add(channel3);
        channels.add(channel4);
        Map<String, Object> channelsMap = new HashMap<String, Object>();
        channelsMap.put("channels", channels);
        return new Gson().toJson(channelsMap);
    }

    public static final Bundle buildBindArgs(int bindType, CustCard card){
        // Same as the three-argument form with the extra-parameter flag false.
        return buildBindArgs(bindType,card,false);
    }
    /**
     * 创建绑卡或修改卡信息操作的参数
     */
    public static final Bundle buildBindArgs(int bindType, CustCard custCard, boolean isExt) {
        Bundle args = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(bindType);
        bindInfo.setCustCard(custCard);
        // This flag is the only thing that sets these arguments apart from buildBundle's.
        bindInfo.setmExtParmsFucBind(isExt);
        args.putParcelable("IT_BEAN", bindInfo);
        return args;
    }
}
