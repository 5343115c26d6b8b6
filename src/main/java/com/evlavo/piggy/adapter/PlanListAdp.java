/*
 * Shows a savings plan list in a RecyclerView, with one header row ahead of the plans. Position 0
 * is the header with the cumulative amount, medal and tip text, and position n shows plans.get(n -
 * 1). Item rows are formatted by plan type (1 deposit, 2 withdrawal) and cycle (1 once, 2
 * repeating), and they are marked as executed or paused. A click on an item is forwarded to the
 * caller's BundleResultCallback with a Bundle naming the detail fragment. setTipText and
 * updatePlans replace the state and rebind every row.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.PlanInfos;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.frag.FragPlanDetail;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.PiggyDialogs;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * Description :RecyclerView适配器数据方案列表
 */
public class PlanListAdp extends RecyclerView.Adapter {
    /**
     * Receives the detail request for a clicked plan, with request code 13.
     */
    private BundleResultCallback listener;
    private Context context;
    /**
     * Always taken from planInfos.getPlan(), and the constructor and updatePlans set the two
     * together so they stay in step.
     */
    private List<UpPlanInfo> plans;
    private PlanInfos planInfos;
    private String tipText;
    /**
     * Reassigned on every item bind and used inside onBindViewHolder as a shorthand for the holder
     * being bound.
     */
    private ItemHolder lastItemHolder; //最后绑定的条目holder
    /**
     * These two constants only distinguish the row kinds that getItemViewType returns.
     */
    private static final int TYPE_HEADER = 0x01;  //头部
    private static final int TYPE_ITEM = 0x02;    //数据子项

    public PlanListAdp(Context context, PlanInfos planInfos, String tipText, BundleResultCallback listener) {
        this.context = context;
        // planInfos must not be null, because getPlan() is called on it straight away.
        this.plans = planInfos.getPlan();
        this.planInfos = planInfos;
        this.listener = listener;
        this.tipText = tipText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_HEADER only for position 0, so at most one HeaderHolder is
        // ever bound.
        if (TYPE_HEADER == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.lay_top_planlist, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plan_list_detail, parent, false);
            return new ItemHolder(view);
        }
    }

    /**
     * 设置提示文字
     *
     * @param tipText
     */
    public void setTipText(String tipText) {
        this.tipText = tipText;
        // Rebinds every row, although only the header shows the tip.
        notifyDataSetChanged();
    }

    public void updatePlans(String tipText, PlanInfos planInfos) {
        // planInfos must not be null here. If getPlan() returns null or an empty list,
        // getItemCount is 0 and the header disappears too.
        this.plans = planInfos.getPlan();
        this.planInfos = planInfos;
        this.tipText = tipText;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            final HeaderHolder header = (HeaderHolder) holder;
            if ((planInfos == null) || (StrUtils.isEmpty(planInfos.getModelH5KeyParam())
                    && StrUtils.isEmpty(planInfos.getModelName()) && StrUtils.isEmpty(planInfos.getModelImg()))) {  //如果所有的勋章信息都为空或者  planInfos(外层对象)为空,隐藏累计金额
                // When the cumulative area is hidden, its fields are left as they were.
                header.layCumulative.setVisibility(View.GONE);
            } else {
                header.layCumulative.setVisibility(View.VISIBLE);
                // Each header field is written only when its value is non-empty, so an empty value
                // keeps whatever text the view already had.
                if (!StrUtils.isEmpty(planInfos.getAccumulateTotalAmt()))
                    header.cumulativeDepositView.setText("" + TradeUtils.forAmt(planInfos.getAccumulateTotalAmt(), "0", false));
                if (!StrUtils.isEmpty(planInfos.getModelName()))
                    header.medalNameView.setText(planInfos.getModelName());
                // The count is converted with toInt, which gets 0 as its fallback value, before it
                // is shown.
                if (!StrUtils.isEmpty(planInfos.getMaxSustainExecNum()))
                    header.maxContinuousNumView.setText(TradeUtils.toInt(planInfos.getMaxSustainExecNum(), 0) + "");

                // Runs whenever the area is visible, even if only the name or key parameter is set
                // and the image is empty.
                ImageLoadHelper.loadImage(planInfos.getModelImg(), header.medalPicView); //加载图片
            }

            // A null or empty tip hides the whole text chain row.
            if (StrUtils.isEmpty(tipText))
                header.textChainLayout.setVisibility(View.GONE);
            else {
                header.textChainLayout.setVisibility(View.VISIBLE);
                header.textChainTitleView.setText(tipText);
            }
            // The listener is set again on each header bind and opens the popup under the tapped
            // count.
            header.maxContinuousNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContinueSavePopup(v);
                }
            });
        } else if (holder instanceof ItemHolder) {
            // The index is shifted by one for the header, so position 1 shows plans.get(0).
            final UpPlanInfo plan = plans.get(position - 1);
            lastItemHolder = (ItemHolder) holder;
            String amount;

            // A plan type other than "1" or "2" leaves the name and icon from the view's earlier
            // binding.
            if (StrUtils.equals("1", plan.getPlanType())) { //计划类型,1 扣款,2取款
                lastItemHolder.planNameView.setText(plan.getPlanName()); //计划名称
                PiggyDialogs.setCompoundDrawable(context, R.drawable.deposit, lastItemHolder.planNameView, 3);
            } else if (StrUtils.equals("2", plan.getPlanType())) {
                lastItemHolder.planNameView.setText(plan.getPlanName()); //计划名称
                PiggyDialogs.setCompoundDrawable(context, R.drawable.take, lastItemHolder.planNameView, 3);
            }

            // forAmt formats the plan money and shows "--" when there is no value.
            amount = TradeUtils.forAmt(plan.getPlanMoney(), "--", false); //计划金额
            // These defaults are reset on each bind (date line shown, savings block hidden). Only
            // repeating deposit plans switch them around, so a recycled row does not keep that
            // layout.
            lastItemHolder.dateView.setVisibility(View.VISIBLE);
            lastItemHolder.saveLayout.setVisibility(View.GONE);

            if (StrUtils.equals("1", plan.getPlanCycle())) { //计划有效期,1 仅此一个,2循环
                // Converts the plan time from the yyyyMMdd form to the yyyy-MM-dd form.
                String date = DateUtils.timeFormat(plan.getPlanTime(), "yyyyMMdd", "yyyy-MM-dd"); //格式化日期
                //设置日期和金额

                lastItemHolder.dateView.setText(date + (StrUtils.equals("1", plan.getPlanType()) ?
                        " 扣款：" : " 取款：") + amount);
                //仅此一次 的持续时间
                lastItemHolder.persistenceView.setVisibility(View.VISIBLE);
                // One-time plans show this fixed duration text. Repeating withdrawal plans hide
                // the line below.
                lastItemHolder.persistenceView.setText("仅此一次");

            } else if (StrUtils.equals("2", plan.getPlanCycle())) {
                // Repeating deposit plans replace the date line with the block of amount,
                // continuous count and total deducted.
                if (StrUtils.equals("1", plan.getPlanType())) { //存钱罐类型显示连续储蓄次数&累计扣款
                    lastItemHolder.dateView.setVisibility(View.GONE);  //隐藏掉扣款日期或扣款类型
                    lastItemHolder.saveLayout.setVisibility(View.VISIBLE);  //初始化扣款金额id放在saveLayout中

                    lastItemHolder.depositView.setText(amount);   //计划金额
                    // The continuous count is shown exactly as received, without number
                    // formatting.
                    lastItemHolder.continuousNumView.setText(plan.getSustainExecNum()); //连续储蓄次数
                    lastItemHolder.totalSaveView.setText(TradeUtils.forAmt(plan.getAccumulateAmt(), "--", false)); //累计扣款

                    //存钱罐类型 ：“下一扣款日”
                    lastItemHolder.persistenceView.setVisibility(View.VISIBLE);
                    // Next deduction date, converted from the yyyyMMdd form to the yyyy-MM-dd
                    // form.
                    lastItemHolder.persistenceView.setText("下一个扣款日："
                            + DateUtils.timeFormat(plan.getScheNextDate(), "yyyyMMdd", "yyyy-MM-dd"));
                } else {
                    //循环日期
                    lastItemHolder.persistenceView.setVisibility(View.GONE);
                    // Repeating withdrawals show a monthly line built from the day in planTime,
                    // parsed by forValI with 1 as its fallback. When planTime is empty, the day is
                    // left out.
                    lastItemHolder.dateView.setText("每月" //日期改为（“每月10号：100元”）
                            + (!StrUtils.isEmpty(plan.getPlanTime()) ? MathUtils.forValI(plan.getPlanTime(), 1) : "")
                            + "日：" + amount + "元");
                }
            }

            // Background and text colours are reset before the status check, so a recycled row
            // does not keep the grey executed style.
            lastItemHolder.itemLayout.setBackgroundResource(R.drawable.plan_setting_bg); //默认背景色
            lastItemHolder.planNameView.setTextColor(Color.parseColor("#333333")); //计划标题文字颜色
            lastItemHolder.dateView.setTextColor(Color.parseColor("#333333")); ////计划时间日期文字颜色

            //已执行（仅此一个才会有）
            if (StrUtils.equals("1", plan.getPlanCycle()) &&
                    StrUtils.equals("2", plan.getScheStatus())) {
                // The executed state applies only to one-time plans with status "2": a stamp is
                // shown and the row is greyed.
                lastItemHolder.statusView.setBackgroundResource(R.drawable.executed);
                lastItemHolder.statusView.setVisibility(View.VISIBLE);
                lastItemHolder.itemLayout.setBackgroundResource(R.drawable.plan_setting_finish_bg);
                lastItemHolder.planNameView.setTextColor(Color.parseColor("#999999"));
                lastItemHolder.dateView.setTextColor(Color.parseColor("#999999"));
            } else if (StrUtils.equals("4", plan.getScheStatus())) { //暂停
                // Status "4" marks a paused plan for either cycle, and the row keeps the default
                // colours.
                lastItemHolder.statusView.setBackgroundResource(R.drawable.suspended);
                lastItemHolder.statusView.setVisibility(View.VISIBLE);
            } else
                lastItemHolder.statusView.setVisibility(View.GONE);

            //方案条目点击事件
            lastItemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By De Morgan, the detail opens for every plan except one that is both
                    // one-time and executed.
                    if (!StrUtils.equals("1", plan.getPlanCycle()) || //仅此一次且已执行,不可点击进入详情
                            !StrUtils.equals("2", plan.getScheStatus())) {
                        openPlanDetail(plan);  //查看方案详情
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The header is counted as one extra row, so 3 plans give 4 rows. A null or empty list
        // gives 0, so the header is not shown either.
        return (plans != null && plans.size() > 0) ? (plans.size() + 1) : 0;
    }

    /**
     * Holds the item row's views, looked up once when the holder is created.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView planNameView;
        private TextView dateView;
        private TextView persistenceView;
        private ImageView statusView;
        private LinearLayout saveLayout;
        private TextView depositView;       //扣款金额
        private TextView continuousNumView; //连续储蓄次数
        private TextView totalSaveView;     //累计扣款

        public ItemHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.layItemPlan);
            planNameView = (TextView) itemView.findViewById(R.id.tvPlanName);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            persistenceView = (TextView) itemView.findViewById(R.id.tvPersistence);
            statusView = (ImageView) itemView.findViewById(R.id.ivStatus);
            saveLayout = (LinearLayout) itemView.findViewById(R.id.ll_save);
            depositView = (TextView) itemView.findViewById(R.id.tv_Deposit);
            continuousNumView = (TextView) itemView.findViewById(R.id.tv_continuousNum);
            totalSaveView = (TextView) itemView.findViewById(R.id.tv_totalSave);
        }
    }

    /**
     * Holds the header's views, looked up once when the holder is created. onBindViewHolder reads
     * the fields directly.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout layCumulative;  //累计金额与勋章区域
        TextView cumulativeDepositView;//累计存入金额
        TextView maxContinuousNumView; //连续储蓄最大次数
        ImageView medalPicView;        //勋章图片
        TextView medalNameView;        //勋章名称
        RelativeLayout textChainLayout; //文字链布局
        TextView textChainTitleView;//文字链标题

        public HeaderHolder(View view) {
            super(view);
            layCumulative = (LinearLayout) view.findViewById(R.id.ll_cumulative);
            cumulativeDepositView = (TextView) view.findViewById(R.id.tv_cumulativeDeposit);
            maxContinuousNumView = (TextView) view.findViewById(R.id.tv_maxContinuousNum);
            medalNameView = (TextView) view.findViewById(R.id.tv_medallevel_name);
            medalPicView = (ImageView) view.findViewById(R.id.iv_medallevel_pic);
            textChainLayout = (RelativeLayout) view.findViewById(R.id.rl_textChain);
            textChainTitleView = (TextView) view.findViewById(R.id.tv_textChain_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, and every later position is a plan item.
        if (position == 0)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

    //显示连续储蓄提示气泡,3秒后自动关闭
    private void showContinueSavePopup(View mCallBtn) {
        int distance = 0;
        // Inflated without a parent because the view is hosted by a PopupWindow, not by the list.
        View popView = LayoutInflater.from(context).inflate(R.layout.lay_continue_save_pop, null);
        int wh[] = new int[2];
        if (wh[0] == 0) {
            // measureView fills wh, and wh[0] and wh[1] become the popup's width and height.
            ViewUtils.measureView(popView, 0, 0, wh);
        }

        int offerX = 0;
        int offerY = 0;
        // Only the 14dp value is halved, due to operator precedence. For example, with a 100px
        // wide button and 14dp equal to 42px, distance is 100 - 21 = 79, and a 200px popup gets
        // offerX = -100 + 79 = -21.
        distance = (mCallBtn.getWidth() - DensityUtils.dp2px(14) / 2);
        offerX = -wh[0] / 2 + distance;
        offerY = mCallBtn.getWidth();

        // Created with focusable set to false, so the popup does not take input focus from the
        // screen.
        final PopupWindow popup = new PopupWindow(popView, wh[0], wh[1], false);
        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the popup close it.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        // Placed below the button, moved horizontally by offerX, with no vertical offset.
        popup.showAsDropDown(mCallBtn, offerX, 0);

        // Posted on the app-wide handler. isShowing is checked because the popup may already have
        // been closed by an outside touch.
        AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * 方案详情
     */
    private void openPlanDetail(UpPlanInfo plan) {
        Bundle b = new Bundle();
        // The detail fragment's class name and the plan as a Parcelable travel in the Bundle, and
        // 13 is the code the listener receives.
        b.putString("IT_FRAG_NAME", FragPlanDetail.class.getName());
        b.putParcelable("IT_BEAN", plan);
        listener.onResult(b, 13);
    }
}
