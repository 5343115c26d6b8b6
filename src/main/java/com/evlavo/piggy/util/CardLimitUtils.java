/*
 * Turns a bank card's list of CardLimit entries into display text. It finds the money-type limit,
 * masks a card number to its first and last four digits, and fills a ListView with one line per
 * limit type. showCardLimits parses each limit's amount strings to integers and passes them
 * through formatLimitLine, which drops a line when neither amount is numeric. When requested, it
 * adds a demand-deposit line built from the money-type entry.
 */
package com.evlavo.piggy.util;

import android.content.Context;
import android.widget.ListView;

import com.evlavo.datalib.entity.CardLimit;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adapter.BankLimitTipsAdapter;

import java.util.LinkedList;
import java.util.List;

public class CardLimitUtils {
    /**
     * Returns the first entry whose type is money, or null when there is none. The list must not
     * be null, because isEmpty() is called on it directly.
     */
    public static CardLimit findMoneyLimit(List<CardLimit> limits) {
        if (limits.isEmpty()) {
            return null;
        }
        for (CardLimit limit : limits) {
            if (limit.isTypeMoney()) {
                return limit;
            }
        }
        return null;
    }

    /**
     * Keeps the first and last four characters. For example, "1234567812345678" becomes "1234 ****
     * **** 5678". Null, empty and strings shorter than 8 come back unchanged.
     */
    public static String maskCardNumber(String cardNo) {
        if ((cardNo == null) || (cardNo.isEmpty())) {
            return cardNo;
        }
        if (cardNo.length() < 8) {
            return cardNo;
        }

        // 格式化返回
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length());

    }


    public static void showCardLimits(ListView listView, List<CardLimit> limits, boolean showDeposit){

        if(limits == null || limits.isEmpty()){
            return;
        }

        List<String> objects = new LinkedList<>();
        CardLimit moneyLimit = null;

        for(CardLimit limit : limits){
            // If several entries are money-typed, the last one wins, because the loop keeps
            // overwriting this variable.
            if(limit.isTypeMoney()){
                moneyLimit = limit;
            }
            String content;
            String type;
            Integer maxLimit = null;
            Integer dayLimit = null;

            type = limit.isTypeMoney() ? "货币类" : "非货币类";

            // Both values are parsed in one try. If maxAmt parses but dailyTotleLimit does not,
            // maxLimit stays set and dayLimit stays null, so the line shows only the
            // per-transaction limit.
            try {
                maxLimit = Integer.valueOf(limit.maxAmt);
                dayLimit = Integer.valueOf(limit.dailyTotleLimit);
            }catch (Exception e){
                // 非数字时按无限额处理
            }

            content = formatLimitLine(type, maxLimit, dayLimit);
            if (!StrUtils.isEmpty(content)) {
                objects.add(content);
            }
        }

        // The deposit line reuses the money limit's per-transaction maxAmt but takes the daily
        // figure from dailyTotleLimitSum instead of dailyTotleLimit.
        if(moneyLimit != null && showDeposit){
            Integer depositMaxLimit = null;
            Integer depositDayLimit = null;
            String depositType = "存活期";

            try {
                depositMaxLimit = Integer.valueOf(moneyLimit.maxAmt);
                depositDayLimit = Integer.valueOf(moneyLimit.dailyTotleLimitSum);
            }catch (Exception e){
                // 非数字时按无限额处理
            }

            String content = formatLimitLine(depositType, depositMaxLimit, depositDayLimit);
            if (!StrUtils.isEmpty(content)) {
                objects.add(content);
            }

        }

        // The adapter is replaced even when every line was dropped, which leaves the list empty. A
        // null or empty input list returns earlier and leaves the old adapter in place.
        listView.setAdapter(createAdapter(listView.getContext(), objects));
    }

    /**
     * Returns null when both amounts are missing. For example, ("货币类", 50000, 2000) gives
     * "货币类：单笔限额5万元,日限额2000元", and ("货币类", null, 2000) gives "货币类：日限额2000元".
     */
    private static String formatLimitLine(String type, Integer maxLimit, Integer dayLimit){
        if(maxLimit == null && dayLimit == null){
            return null;
        }
        StringBuilder content = new StringBuilder();
        content.append(type).append("：");
        if(maxLimit != null){
            content.append("单笔限额").append(formatAmount(maxLimit));
            if(dayLimit != null){
                content.append(",");
            }
        }

        if(dayLimit != null){
            content.append("日限额").append(formatAmount(dayLimit));
        }

        return content.toString();
    }

    /**
     * Integer division into units of 10,000 yuan. For example, 50000 gives "5万元" and 800 gives
     * "800元".
     */
    private static String formatAmount(int amt){
        if (amt >= 10000) {
            return (amt / 10000) + "万元";
        }
        return amt + "元";
    }

    private static BankLimitTipsAdapter createAdapter(Context context, List<String> objects){
        return new BankLimitTipsAdapter(context, objects);
    }
}
