/*
 * Shows two payout-destination rows for CustCard entries and marks the chosen one with a check
 * icon. The base AbsAdp asks getViewFromXml for a row view and getViewHolder for a holder. The
 * holder's initView finds the child views, and initData casts the item and fills the row in
 * bindCard. All holders read the shared selectedPos when they bind, so a new selection appears
 * only on rows bound after it is set.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.CustCard;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class CustCardChoiceAdp extends AbsAdp<CustCard> {

    /**
     * Kept so getViewFromXml can inflate rows from it.
     */
    Context context;
    int selectedPos;

    public CustCardChoiceAdp(Context context, List<CustCard> datas, int selectedPos) {
        super(context, datas);
        this.context = context;
        this.selectedPos = selectedPos;
    }

    @Override
    protected View getViewFromXml(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_robot_sell_choice, parent, false);
    }

    @Override
    protected AbsViewHolder<CustCard> getViewHolder() {
        return new CustCardViewHolder();
    }

    private class CustCardViewHolder extends AbsViewHolder{

        private ImageView bgIcon;
        private ImageView chooseIcon;
        private TextView nameView;
        private TextView noView;
        private TextView hintView;

        @Override
        protected void initData(Object o, boolean isUpdate) {
            CustCard info = (CustCard) o;
            bindCard(info,isUpdate);
        }

        @Override
        protected void initView(View view, int viewId) {
            bgIcon = view.findViewById(R.id.iv_bk_icon);
            chooseIcon = view.findViewById(R.id.iv_choose);
            nameView = view.findViewById(R.id.tv_bk_name);
            noView = view.findViewById(R.id.tv_bk_no);
            hintView = view.findViewById(R.id.tv_bk_hint2);
        }

        /**
         * mIndex from the base holder picks the row content. At 0 the row shows the
         * current-balance option with the piggy arrival date, reformatted with "yyyy-MM-dd" as
         * both patterns. At 1 it shows the bank card option with the bank name, the formatted
         * account and the card arrival date, or "--" when that date is empty.
         */
        protected void bindCard(CustCard info,boolean isUpdate) {
            if (mIndex == 0) {
                bgIcon.setBackgroundResource(R.drawable.current);
                nameView.setText("活期");
                noView.setText("");
                hintView.setText("预计到账日期: " + DateUtils.timeFormat(info.getPiggyArriveDt(), "yyyy-MM-dd", "yyyy-MM-dd") + " 享受活期收益");
            } else if (mIndex == 1) {
                bgIcon.setBackgroundResource(R.drawable.bank_card);
                nameView.setText("银行卡");
                noView.setText("(" + info.getBankName() + " " + TradeUtils.formatViewBankCard(info.getBankAcct()) + ")");
                hintView.setText("预计到账日期: " + (StrUtils.isEmpty(info.getCardArriveDt()) ? "--" : info.getCardArriveDt()));
            }
            //选中状态
            if (selectedPos == mIndex) {
                chooseIcon.setVisibility(View.VISIBLE);
            } else {
                chooseIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only stores the index and calls no notify method, so the check icon moves only when the
     * caller refreshes the list.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
