/*
 * RecyclerView adapter that renders held asset products as rows with a name, a total market value
 * and a profit figure, plus extra labels chosen by an integer display mode. onBindViewHolder first
 * picks the amount text (a formatted number, recommendation copy, "0.00" or a computing label),
 * then the profit text by mode and product type, then mode-specific dividers and the risk or
 * current-income labels, and finally overwrites amounts with a mask when hiding is on. setData
 * swaps the list and the hide flag together and rebinds every row.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.newproperty.HoldBalModule;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.frag.acctnew.AccountStatus;

import evlavo.android.piggy.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 资产页面中各个产品列表
 */
public class AssetProductListAdp extends RecyclerView.Adapter {

    private List<HoldBalModule> data;
    /**
     * Selects the row layout: 1 shows yesterday's income for product type 1, 2 is a two-column
     * grid, 3 adds a risk label, 4 and 6 add a current-income figure, and 5 and any other value
     * add nothing beyond the base row.
     */
    private int displayMode;
    /**
     * When true, amounts are overwritten with maskText after binding, except on rows showing
     * recommendation copy.
     */
    private boolean hideAmounts;
    private Context context;
    private final String maskText = "****";

    /**
     * May be null; clicks are then ignored.
     */
    protected ItemClickListener listener;

    public AssetProductListAdp(Context context, List<HoldBalModule> data, int displayMode,ItemClickListener listener,boolean hideAmounts) {
        this.context = context;
        this.data = data;
        this.displayMode = displayMode;
        this.listener = listener;
        this.hideAmounts = hideAmounts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_asset_product, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder viewHolder = (ItemViewHolder)holder;
        // A null entry returns early and leaves the recycled holder showing whatever it displayed
        // before.
        final HoldBalModule item=data.get(position);
        if(item==null){
           return;
        }

        String productType = item.getProductType();
        viewHolder.titleView.setText(item.getProductName());
        String totalAmt=item.getTotalAmt();
        // Fallback for the amount when totalAmt is zero, negative, empty or unparseable and no
        // other copy applies.
        String newTotalAmt = "0.00";
        // Right padding in dp used for the risk or caption label in modes 3, 4 and 6.
        int paddingRight=15;
        //只有计算中的状态才显示计算中
        if (!StrUtils.isEmpty(totalAmt)){
            // A non-numeric amount is treated like zero, matching setAmountText.
            if (isNotPositive(totalAmt)
                    && StrUtils.equals("1", item.getIsShowTuiJian()) ) {
                //总市值<=0 且显示推荐文案时，PaperWork字段不为空则显示PaperWork
                if(!StrUtils.isEmpty(item.getPaperWork())) {
                    // Recommendation copy replaces the default only as a fallback: setAmountText
                    // still shows the formatted number if totalAmt turns out positive, e.g. "0"
                    // with copy "X" shows X.
                    newTotalAmt = item.getPaperWork();
                }
            }
        }else {
            //总市值为空
            if (!AccountStatus.isStateOpened()) {
                // Account not opened: flagged rows with copy show it, all others keep "0.00".
                if(StrUtils.equals("1", item.getIsShowTuiJian()) ){
                    if(!StrUtils.isEmpty(item.getPaperWork())) {
                        newTotalAmt = item.getPaperWork();
                    }
                }
            } else {
                // An opened account with no amount yet shows the computing label instead of zero.
                newTotalAmt = "计算中";
            }
        }
        // Reset because mode 6 may have made this recycled view invisible.
        viewHolder.totalAmtView.setVisibility(View.VISIBLE);
        // For totalAmt "12345.6" the value is positive, so "12,345.60" is shown and the chosen
        // fallback is discarded.
        setAmountText(totalAmt,newTotalAmt,viewHolder.totalAmtView);

        String totalDayProfit=item.getTotalDayProfit();
        // Mode 1 shows yesterday's income for product type 1 and the day profit otherwise; mode 2
        // shows day profit only for type 2 and blanks every other type.
        if (displayMode == 1) {
            if (StrUtils.equals("1", productType)) {
                bindProfitText(item.getYesterdayIncome(), viewHolder.incomeView, "", true);
            } else {
                bindProfitText(totalDayProfit, viewHolder.incomeView, "", true);
            }
        } else if (displayMode == 2) {
            if (StrUtils.equals("2", productType)) {
                bindProfitText(totalDayProfit, viewHolder.incomeView, "", true);
            } else {
                viewHolder.incomeView.setText("");
            }
        } else {
            bindProfitText(totalDayProfit, viewHolder.incomeView, "", true);
        }

        // All mode-specific views start hidden so a recycled holder does not keep labels from
        // another row; the switch below turns on what its mode needs.
        viewHolder.riskView.setVisibility(View.GONE);
        viewHolder.currentIncomeView.setVisibility(View.GONE);
        viewHolder.gridDivider.setVisibility(View.GONE);

        //不同的显示模式有不同的UI布局
        if (displayMode == 2) {
            // In the grid the first two positions form the top row and get no divider line.
            if (position < 2) {
                viewHolder.listDivider.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Odd positions are the right column: they show the vertical divider and a full-width
            // line, while even positions indent the line by 15dp.
            if (position % 2 == 1) {
                viewHolder.gridDivider.setVisibility(View.VISIBLE);
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(DensityUtils.dp2px(15), 0, 0, 0);
            }
            viewHolder.listDivider.setLayoutParams(lp);
        } else {
            // List modes hide the divider only on the first row.
            if (position == 0) {
                viewHolder.listDivider.setVisibility(View.GONE);
            }
        }
        switch (displayMode) {
            case 3:
                // Mode 3 shows the risk label as a padded, tinted tag only when the item has risk
                // text.
                String riskLevel = item.getRiskLevelMemo();
                if (!StrUtils.isEmpty(riskLevel)) {
                    viewHolder.riskView.setVisibility(View.VISIBLE);
                    viewHolder.riskView.setText(riskLevel);
                    viewHolder.riskView.setBackgroundResource(R.drawable.risk_rect);
                    viewHolder.riskView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(3), DensityUtils.dp2px(paddingRight), DensityUtils.dp2px(3));
                    viewHolder.riskView.setTextColor(Color.parseColor("#869ad2"));
                    viewHolder.riskView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                break;
            case 4:
                // Mode 4 reuses riskView as a plain "当前收益" caption with no background, and the
                // total profit goes into currentIncomeView, showing "0.0" when missing or
                // unparseable.
                viewHolder.currentIncomeView.setVisibility(View.VISIBLE);
                viewHolder.riskView.setVisibility(View.VISIBLE);
                viewHolder.riskView.setText("当前收益");
                viewHolder.riskView.setBackgroundResource(0);
                viewHolder.riskView.setPadding(0, 0, DensityUtils.dp2px(paddingRight), 0);
                viewHolder.riskView.setTextColor(Color.parseColor("#222430"));
                viewHolder.riskView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                bindProfitText(item.getTotalProfit(), viewHolder.currentIncomeView, "0.0", true);
                break;
            case 5:
                break;
            case 6:
                // Rows flagged empty hide the amount but keep its space in the layout; otherwise
                // the row renders exactly like mode 4.
                if(item.isShowEmptyContent()){
                    viewHolder.totalAmtView.setVisibility(View.INVISIBLE);
                    LogUtils.d("隐藏计算中");
                }else {
                    //正常显示当前收益
                    viewHolder.currentIncomeView.setVisibility(View.VISIBLE);
                    viewHolder.riskView.setVisibility(View.VISIBLE);
                    viewHolder.riskView.setText("当前收益");
                    viewHolder.riskView.setBackgroundResource(0);
                    viewHolder.riskView.setPadding(0, 0, DensityUtils.dp2px(paddingRight), 0);
                    viewHolder.riskView.setTextColor(Color.parseColor("#222430"));
                    viewHolder.riskView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    bindProfitText(item.getTotalProfit(), viewHolder.currentIncomeView, "0.0", true);
                }
                break;
        }

        //隐藏金额
        if(hideAmounts){
            //显示推荐文案列不隐藏
            if(!StrUtils.equals("1", item.getIsShowTuiJian())) {
                // Rows showing recommendation copy are skipped above; in mode 2 a row with no day
                // profit keeps its blank text instead of showing a mask.
                if (!(displayMode == 2 && StrUtils.isEmpty(totalDayProfit))) {
                    viewHolder.incomeView.setText(maskText);
                }
                viewHolder.totalAmtView.setText(maskText);
            }
            // Modes 4 and 6 show the current income, so they mask it when amounts are hidden.
            if (displayMode == 4 || displayMode == 6) {
                viewHolder.currentIncomeView.setText(maskText);
            }
        }

        // The listener field is read at click time, so setListener affects rows already bound,
        // while item and mode are fixed when the row binds.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onItemClick(item,displayMode);
            }
        });
    }

    /**
     * Unparseable strings count as not positive, so "abc" behaves like "0"; "-1" and "0" also
     * return true.
     */
    private boolean isNotPositive(String amount) {
        try {
            return new BigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * A totalAmt that parses above zero, e.g. "1000", is shown as "1,000.00"; null, empty, zero,
     * negative or non-numeric input keeps newTotalAmt. Both branches set the same grey, so the
     * text colour does not depend on the value.
     */
    private void setAmountText(String totalAmt ,String newTotalAmt,TextView totalAmtView){

        totalAmtView.setTextColor(Color.parseColor("#acaeb6"));
        double value=0.0;
        try {
            value=Double.parseDouble(totalAmt);
        }catch (Exception e){

        }
        //设置总市值的金额
        if(value>0.0){
            newTotalAmt= formatAmount(totalAmt);
        }else {
            totalAmtView.setTextColor(Color.parseColor("#acaeb6"));
        }
        totalAmtView.setText(newTotalAmt);
    }

    /**
     * Adds thousands separators and two decimals, e.g. "1234.567" becomes "1,234.57"; empty or
     * unparseable input returns null, though setAmountText calls it only after a successful parse.
     */
    private String formatAmount(String totalMarketValue) {
        if(!StrUtils.isEmpty(totalMarketValue)){
            try {
                double val = Double.parseDouble(totalMarketValue);
                DecimalFormat format = new DecimalFormat("###,##0.00");
                return format.format(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // data must be non-null here or this throws.
        return data.size();
    }

    /**
     * Replaces the list and the hide flag together, then rebinds every row.
     */
    public void setData(List<HoldBalModule> data,boolean hideAmounts){
        this.data=data;
        this.hideAmounts = hideAmounts;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once so each bind reuses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView,incomeView,totalAmtView;
        private TextView currentIncomeView,riskView;
        private View listDivider, gridDivider;

        public ItemViewHolder(View root) {
            super(root);
            titleView = root.findViewById(R.id.tv_item_title);
            incomeView = root.findViewById(R.id.tv_item_income);
            totalAmtView = root.findViewById(R.id.tv_item_totalamt);

            currentIncomeView = root.findViewById(R.id.tv_item_current_income);
            riskView = root.findViewById(R.id.tv_item_riskorIncome);

            listDivider = root.findViewById(R.id.view_listdiver);
            gridDivider = root.findViewById(R.id.view_griddiver);
        }
    }

    /**
     * Rounds to two places half-up and adds a plus sign when positive and isSigned, e.g.
     * "1234.565" gives "+1,234.57" and "-3" gives "-3.00". Empty or unparseable input leaves
     * txtValue null, so the view shows prefix in the zero colour. With a null view it returns
     * prefix when formatting failed, otherwise the formatted text; with a view it returns the
     * formatted text or null.
     */
    public String bindProfitText(String value, TextView textView, String prefix, boolean isSigned) {
        BigDecimal decimal = BigDecimal.ZERO;
        String txtValue = null;
        if (!StrUtils.isEmpty(value)) {
            try {
                decimal = new BigDecimal(value);
                decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                DecimalFormat format = new DecimalFormat("###,##0.00");
                txtValue = format.format(decimal);
                if (isSigned && decimal.doubleValue() > 0) {
                    txtValue = "+" + txtValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (textView != null) {
            setColoredText(textView, txtValue == null ? prefix : txtValue, decimal.doubleValue());
        } else if (prefix != null && txtValue == null) {
            return prefix;
        }
        return txtValue;
    }

    /**
     * Colour follows the sign of value: zero is grey, positive uses fd_rise_red and negative uses
     * fd_fall_green.
     */
    public void setColoredText(TextView viewTxt, String text, double value) {
        if (viewTxt == null || viewTxt.getContext() == null) {
            return;
        }
        viewTxt.setText(text);
        if (value == 0.0) {
            viewTxt.setTextColor(Color.parseColor("#5b5e6b"));
        } else if (value > 0.0) {
            viewTxt.setTextColor(viewTxt.getContext().getResources().getColor(com.evlavo.gesture.R.color.fd_rise_red));
        } else {
            viewTxt.setTextColor(viewTxt.getContext().getResources().getColor(com.evlavo.gesture.R.color.fd_fall_green));
        }
    }


    /**
     * mark receives the adapter's display mode.
     */
    public interface ItemClickListener{
        void onItemClick(HoldBalModule product,int mark);
    }
}
