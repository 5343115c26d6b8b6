/*
 * Renders trade history entries, one row per TradeHistoryItem. Each row has a type icon and label,
 * the application time, an optional fund name, a signed amount, ratio or volume, a status text and
 * a divider. bindData checks the transaction code twice: first to pick the icon and the sign
 * prefix, then to pick which field and which TradeUtils formatter produce the value text. Status
 * colour, arrow, fund name, value and divider are each set in both directions on every bind, using
 * the item and its index in the list.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.RatioTradeHistoryList;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class TradeHistoryAdp extends AbsAdp<RatioTradeHistoryList.TradeHistoryItem> {
    
    public static final String TAG = "RatioTradeHistoryAdp";
    
    /** 默认图标 */
    public static final int DEFAULT_ICON_RES = R.drawable.default_icon;
    /** 买入图标 */
    public static final int BUY_ICON_RES = R.drawable.buy;
    /** 卖出图标 */
    public static final int SELL_ICON_RES = R.drawable.sell;
    /** 调仓图标 */
    public static final int ADJUST_ICON_RES = R.drawable.adjust;
    // 再平衡
    public static final int BALANCE_ICON_RES = R.drawable.balance_again;
    public static final int VIEWPOINT_ICON_RES = R.drawable.viewpoint;

    /**
     * These are full ARGB ints with alpha ff, which setTextColor needs; without the alpha byte the
     * colour would be fully transparent.
     */
    private static final int GRAY_COLOR = 0xff999999;
    private static final int RED_COLOR = 0xfff15a51;

    public TradeHistoryAdp(Context c, List<RatioTradeHistoryList.TradeHistoryItem> data) {
        super(c, data);
    }

    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        return  mLf.inflate(R.layout.item_ratio_trade_history, parent, false);
    }

    @Override
    protected AbsViewHolder<RatioTradeHistoryList.TradeHistoryItem> getViewHolder() {
        return new TradeHistoryViewHolder();
    }

    public class TradeHistoryViewHolder extends AbsViewHolder<RatioTradeHistoryList.TradeHistoryItem> {

        // 通用Views
        ImageView typeIcon;

        ImageView arrowIcon;

        TextView typeText;

        TextView dateText;

        TextView fundNameText;

        TextView valueText;

        TextView statusText;

        View divider;

        @Override
        protected void initView(View layoutView, int type) {
            typeIcon = (ImageView) layoutView.findViewById(R.id.iv_type);
            typeText = (TextView) layoutView.findViewById(R.id.tv_type);
            dateText = (TextView) layoutView.findViewById(R.id.tv_date);
            fundNameText = (TextView) layoutView.findViewById(R.id.tv_fund_name);
            valueText = (TextView) layoutView.findViewById(R.id.tv_value);
            statusText = (TextView) layoutView.findViewById(R.id.tv_status);
            divider = layoutView.findViewById(R.id.v_divider);
            arrowIcon = (ImageView) layoutView.findViewById(R.id.iv_arrow);
        }

        @Override
        protected void initData(RatioTradeHistoryList.TradeHistoryItem info, boolean recycle) {
            bindData(info, recycle);
        }

        protected void bindData(RatioTradeHistoryList.TradeHistoryItem item, boolean recycle) {
            // A null memo shows as "--".
            typeText.setText(item.getTxCodeMemo() == null ? "--" : item.getTxCodeMemo());

            String orderStatus = item.getOrderStatusMemo();
            // The text is the status memo shortened by shortenStatus. The colour below comes from
            // the separate status code.
            statusText.setText(shortenStatus(orderStatus));
            // Gray is the default, and only the codes "1" and "4" switch it to red. orderStatus is
            // reused to hold the code after the memo has already been shown.
            int color = GRAY_COLOR;
            if (item.getOrderStatus() != null) {
                orderStatus = item.getOrderStatus();
                if ("1".equals(orderStatus) || "4".equals(orderStatus)) {
                    color = RED_COLOR;
                }
            }
            statusText.setTextColor(color);

            // appDtm is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and redrawn without seconds.
            // A null time shows as "--".
            dateText.setText(item.getAppDtm() == null ? "--" : DateUtils.timeFormat(item.getAppDtm(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            String value = null;
            // These are defaults. A code that matches no branch that sets symbol keeps a null
            // symbol, so its value gets no prefix.
            int iconResourceID = DEFAULT_ICON_RES;
            String symbol = null;

            String txCode = item.getTxCode();
            if ("Z310001".equals(txCode)) {
                // 申购
                iconResourceID = BUY_ICON_RES;
                symbol = "+";
            } else if ("Z310002".equals(txCode)) {
                // 赎回
                iconResourceID = SELL_ICON_RES;
                symbol = "-";
            } else if ("Z310003".equals(txCode)) {
                // 调仓 调仓不显示正负符号
                iconResourceID = ADJUST_ICON_RES;
            } else if ("Z310004".equals(txCode)) {
                // 再平衡
                iconResourceID = BALANCE_ICON_RES;
            } else if ("Z310005".equals(txCode)) {
                // 分红方式修改
                LogUtils.d("分红方式修改 暂时不做");
                // 0 marks "set no icon". The check after the chain skips setImageResource for this
                // code.
                iconResourceID=0;
            } else if ("Z310006".equals(txCode)) {
                // 现金分红
                iconResourceID = SELL_ICON_RES;
                symbol = "-";
            } else if ("Z310007".equals(txCode) || "Z310008".equals(txCode)) {
                // 分红再投申购、定投申购
                symbol = "+";
                iconResourceID = BUY_ICON_RES;
            } else if ("Z310009".equals(txCode)) {
                // 转换转出
                iconResourceID = SELL_ICON_RES;
                symbol = "-";
            } else if("Z310012".equals(txCode)){//革除买卖点
                iconResourceID = VIEWPOINT_ICON_RES;
            }else{
                iconResourceID = DEFAULT_ICON_RES;
                LogUtils.d("未知类型");
            }
            if(iconResourceID!=0){
                typeIcon.setImageResource(iconResourceID);
                LogUtils.d(TAG, "initData: ");
            }
            // 交易价格，只显示与交易相关的
            String appAmt = item.getAppAmt();
            String appRatio = item.getAppRatio();
            String appVol = item.getAppVol();
            if ("Z310001".equals(txCode)) {
                // 申购
                value = TradeUtils.forAmt(appAmt, "--", true);
            } else if ("Z310002".equals(txCode)) {
                // 赎回
                value = TradeUtils.forPercent(appRatio, "--", true, 2, true);
            } else if ("Z310006".equals(txCode)) {
                // 现金分红
                value = TradeUtils.forVol(appVol, "--", true);
            } else if ("Z310007".equals(txCode)) {
                value = TradeUtils.forVol(appVol, "--", true);
            } else if ("Z310009".equals(txCode)) {
                // 转换转出
                value = TradeUtils.forVol(appVol, "--", true);
            } else {
                value = "";
            }
            // The sign is added only when there is a value, so a lone sign never shows.
            if (!StrUtils.isEmpty(value)) {
                if (symbol != null) {
                    value = symbol + value;
                }
                valueText.setText(value);
                ViewUtils.setVisibility(valueText, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(valueText, View.GONE);
            }


            // The arrow uses INVISIBLE, so it keeps its space, while the fund name below uses
            // GONE.
            if(StrUtils.equals("1", item.getIsEnableClick())){
                arrowIcon.setVisibility(View.VISIBLE);
            }else{
                arrowIcon.setVisibility(View.INVISIBLE);
            }

            // The fund name shows only for rows whose isEnableClick is not "1" and whose name is
            // non-empty.
            if (StrUtils.equals("1", item.getIsEnableClick()) || StrUtils.isEmpty(item.getFundName())) {
                ViewUtils.setVisibility(fundNameText, View.GONE);
            } else {
                fundNameText.setText(item.getFundName());
                ViewUtils.setVisibility(fundNameText, View.VISIBLE);
            }

            // The divider is hidden only on the last row. With 5 items, index 4 hides it and
            // indexes 0 to 3 show it.
            boolean isDividerLineHidden = mIndex < mItems.size() && mItems.size() - 1 == mIndex;
            ViewUtils.setVisibility(divider, isDividerLineHidden ? View.GONE : View.VISIBLE);
        }

        /**
         * Returns "--" for null. Memos longer than 8 characters are cut to their first 8 plus
         * "...", so a 10-character memo becomes 11 characters. Memos of 8 characters or fewer pass
         * unchanged.
         */
        private String shortenStatus(String status) {
            if (status != null) {
                if (status.length() > 8) {
                    status = status.substring(0, 8) + "...";
                }
            } else {
                status = "--";
            }
            return status;
        }
    }
}
